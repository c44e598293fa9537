/*
 * Sets out how WorldFeatureSectionElementEntity is stored, for the c_2 interface. Its thirteen k_2
 * columns cover a value, a type, an image path with its upload flag, an order, timestamps and sync
 * flags. One relation leads from the section id to WorldFeatureSectionEntityInfo.entityInfo. The
 * metadata is static and built once, when the class first loads; A() and w() return the same name,
 * and p() returns 21.
 */
package com.qualeren.data.storage.entity;

import app.factory2.IdentityFunction;
import app.factory2.ShapeDispatcher;
import cq.c_2;
import cq.k_2;

public final class WorldFeatureSectionElementEntity2 implements c_2 {

	public static final IdentityFunction FACTORY =
			new IdentityFunction(7);

	public static final ShapeDispatcher WRITER =
			new ShapeDispatcher(7);

	public static final WorldFeatureSectionElementEntity2 INSTANCE = new WorldFeatureSectionElementEntity2();

	public static final k_2 ID = new k_2();

	public static final k_2 UUID = new k_2(2, String.class, "uuid");

	public static final k_2 ORDER = new k_2(10, int.class, "order");

	public static final k_2 IS_DELETED = new k_2(7, boolean.class, "isDeleted");

	public static final k_2 NEED_TO_UPLOAD = new k_2(8, boolean.class, "needToUpload");

	/**
	 * The constant is named SECTION_ID, but its property name is worldFeatureSectionId. Any lookup
	 * by name has to use that string.
	 */
	public static final k_2 SECTION_ID = new k_2(9, "worldFeatureSectionId");

	public static final k_2[] COLUMNS = new k_2[]{
			ID,
			UUID,
			new k_2(12, String.class, "value"),
			new k_2(6, String.class, "worldFeatureSectionUuid"),
			ORDER,
			new k_2(11, int.class, "type"),
			new k_2(13, String.class, "imagePath"),
			new k_2(15, boolean.class, "imageNeedUpload"),
			new k_2(4, long.class, "createTimestamp"),
			new k_2(5, long.class, "editTimestamp"),
			IS_DELETED,
			NEED_TO_UPLOAD,
			SECTION_ID
	};

	/**
	 * This uses the four-argument form with SECTION_ID as the key. Its target is the same object
	 * that WorldFeatureEntity2.FEATURE_RELATION reaches through worldFeatureIdProperty.
	 */
	public static final jq.b_2 SECTION_RELATION =
			new jq.b_2(
					INSTANCE,
					WorldFeatureSectionEntityInfo.entityInfo,
					SECTION_ID,
					new ToOneGetter(25));

	@Override public String A() { return "WorldFeatureSectionElementEntity"; }
	@Override public k_2[] j() { return COLUMNS; }
	@Override public Class k() { return WorldFeatureSectionElementEntity.class; }
	@Override public eq.a_2 l() { return FACTORY; }
	@Override public int p() { return 21; }
	@Override public eq.b_2 s() { return WRITER; }
	@Override public String w() { return "WorldFeatureSectionElementEntity"; }
}
