/*
 * Sets out how SceneEntity is stored, for the c_2 interface. It has sixteen k_2 columns, including
 * search copies of the name and text. Two jq.b_2 relations lead from the tagId and bookId columns
 * to SceneTagEntity2 and BookEntityMeta. The static fields are built in declaration order when the
 * class first loads, and A() and w() both return the same entity name.
 */
package com.qualeren.data.storage.entity;

import app.factory2.EntityFactory;
import app.factory2.ResourceFactory;
import cq.c_2;
import cq.k_2;

public final class SceneEntity2 implements c_2 {

	public static final EntityFactory FACTORY =
			new EntityFactory(6);

	public static final ResourceFactory WRITER =
			new ResourceFactory(6);

	public static final SceneEntity2 INSTANCE = new SceneEntity2();

	public static final k_2 ID = new k_2();

	public static final k_2 UUID = new k_2(9, String.class, "uuid");

	/**
	 * SEARCH_NAME and SEARCH_TEXT sit beside the plain name and text columns in COLUMNS. The plain
	 * name and text columns have no named constant, so code that needs them has to take them from
	 * COLUMNS.
	 */
	public static final k_2 SEARCH_NAME = new k_2(11, String.class, "searchName");

	public static final k_2 SEARCH_TEXT = new k_2(12, String.class, "searchText");

	public static final k_2 ORDER = new k_2(4, int.class, "order");

	public static final k_2 IS_DELETED = new k_2(15, boolean.class, "isDeleted");

	public static final k_2 NEED_TO_UPLOAD = new k_2(16, boolean.class, "needToUpload");

	public static final k_2 TAG_ID = new k_2(7, "tagId");

	public static final k_2 BOOK_ID = new k_2(8, "bookId");

	public static final k_2[] COLUMNS = new k_2[]{
			ID,
			UUID,
			new k_2(2, String.class, "name"),
			SEARCH_NAME,
			new k_2(3, String.class, "text"),
			SEARCH_TEXT,
			ORDER,
			new k_2(10, int.class, "wordCount"),
			new k_2(5, long.class, "createTimestamp"),
			new k_2(6, long.class, "editTimestamp"),
			new k_2(13, String.class, "bookUuid"),
			new k_2(14, String.class, "sceneTagUuid"),
			IS_DELETED,
			NEED_TO_UPLOAD,
			TAG_ID,
			BOOK_ID
	};

	/**
	 * This initialiser reads SceneTagEntity2.INSTANCE, so the first use of this class also
	 * initialises SceneTagEntity2. It also relies on INSTANCE and TAG_ID being declared above it.
	 */
	public static final jq.b_2 TAG_ID_RELATION =
			new jq.b_2(
					INSTANCE,
					SceneTagEntity2.INSTANCE,
					TAG_ID,
					new ToOneGetter(18));

	public static final jq.b_2 BOOK_ID_RELATION =
			new jq.b_2(
					INSTANCE,
					BookEntityMeta.INSTANCE,
					BOOK_ID,
					new ToOneGetter(19));

	@Override
	public String A() {
		return "SceneEntity";
	}

	@Override
	public k_2[] j() {
		return COLUMNS;
	}

	@Override
	public Class k() {
		return SceneEntity.class;
	}

	@Override
	public eq.a_2 l() {
		return FACTORY;
	}

	@Override
	public int p() {
		return 10;
	}

	@Override
	public eq.b_2 s() {
		return WRITER;
	}

	@Override
	public String w() {
		return "SceneEntity";
	}
}
