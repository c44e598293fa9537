/*
 * Sets out how WorldEntity is stored, for the c_2 interface. It has uuid and numeric id columns
 * for its book and group, and three jq.b_2 relations. WorldEntity2 and WorldFeatureEntity2 read
 * each other's static fields. So whichever class loads first starts the other's initialisation
 * partway through its own, and the declaration order in both classes decides which fields are
 * already set.
 */
package com.qualeren.data.storage.entity;

import app.factory2.LogcatLogger;
import app.factory2.NoOpLogger;
import cq.c_2;
import cq.k_2;

public final class WorldEntity2 implements c_2 {
	public static final LogcatLogger FACTORY =
			new LogcatLogger(7);
	public static final NoOpLogger WRITER =
			new NoOpLogger(7);

	public static final WorldEntity2 INSTANCE = new WorldEntity2();

	public static final k_2 ID = new k_2();

	public static final k_2 UUID = new k_2(2, String.class, "uuid");

	public static final k_2 IS_DELETED = new k_2(7, boolean.class, "isDeleted");

	public static final k_2 NEED_TO_UPLOAD = new k_2(8, boolean.class, "needToUpload");

	public static final k_2 BOOK_ID = new k_2(9, "bookId");

	public static final k_2 GROUP_ID = new k_2(10, "groupId");

	public static final k_2[] COLUMNS = new k_2[]{
			ID,
			UUID,
			new k_2(3, String.class, "bookUuid"),
			new k_2(4, String.class, "groupUuid"),
			new k_2(5, long.class, "createTimestamp"),
			new k_2(6, long.class, "editTimestamp"),
			IS_DELETED,
			NEED_TO_UPLOAD,
			BOOK_ID,
			GROUP_ID
	};

	public static final jq.b_2 BOOK_ID_RELATION =
			new jq.b_2(
					INSTANCE,
					BookEntityMeta.INSTANCE, BOOK_ID,
					new ToOneGetter(20));

	public static final jq.b_2 GROUP_ID_RELATION =
			new jq.b_2(
					INSTANCE,
					GroupEntityMeta.INSTANCE,
					GROUP_ID,
					new ToOneGetter(21));

	/**
	 * This is the five-argument form. Its key is WorldFeatureEntity2.WORLD_ID, a column of the
	 * other class, with RelationIndex(10) added. Because INSTANCE is declared above this line, it
	 * is already set when WorldFeatureEntity2, initialising in the middle of this class, reads
	 * WorldEntity2.INSTANCE back.
	 */
	public static final jq.b_2 WORLD_RELATION =
			new jq.b_2(
					INSTANCE,
					WorldFeatureEntity2.INSTANCE,
					new RelationIndex(10),
					WorldFeatureEntity2.WORLD_ID,
					new ToOneGetter(22));

	@Override public String A() { return "WorldEntity"; }
	@Override public k_2[] j() { return COLUMNS; }
	@Override public Class k() { return WorldEntity.class; }
	@Override public eq.a_2 l() { return FACTORY; }
	@Override public int p() { return 19; }
	@Override public eq.b_2 s() { return WRITER; }
	@Override public String w() { return "WorldEntity"; }
}
