/*
 * Sets out how WorldFeatureEntity is stored, for the c_2 interface. It has twelve k_2 columns.
 * WORLD_RELATION leads from worldId to WorldEntity2, and FEATURE_RELATION uses a key column held
 * by WorldFeatureSectionEntityInfo. The accessors return COLUMNS, FACTORY, WRITER, a fixed name
 * and the number 20.
 */
package com.qualeren.data.storage.entity;

import app.factory2.ExecutorConfigFactory;
import app.factory2.KindDispatcher;
import cq.c_2;
import cq.k_2;

public final class WorldFeatureEntity2 implements c_2 {
	public static final KindDispatcher FACTORY =
			new KindDispatcher(7);
	public static final ExecutorConfigFactory WRITER =
			new ExecutorConfigFactory(7);

	public static final WorldFeatureEntity2 INSTANCE = new WorldFeatureEntity2();

	public static final k_2 ID = new k_2();

	public static final k_2 UUID = new k_2(2, String.class, "uuid");

	public static final k_2 TYPE = new k_2(10, int.class, "type");

	public static final k_2 ORDER = new k_2(11, int.class, "order");

	public static final k_2 IS_DELETED = new k_2(7, boolean.class, "isDeleted");

	public static final k_2 NEED_TO_UPLOAD = new k_2(8, boolean.class, "needToUpload");

	public static final k_2 WORLD_ID = new k_2(9, "worldId");

	public static final k_2[] COLUMNS = new k_2[]{
			ID,
			UUID,
			new k_2(3, String.class, "title"),
			new k_2(4, long.class, "createTimestamp"),
			new k_2(5, long.class, "editTimestamp"),
			new k_2(6, String.class, "worldUuid"),
			TYPE,
			ORDER,
			new k_2(12, boolean.class, "isHidden"),
			IS_DELETED,
			NEED_TO_UPLOAD,
			WORLD_ID
	};

	/**
	 * If this class loads first, this line starts WorldEntity2. Its WORLD_RELATION then reads
	 * INSTANCE and WORLD_ID from here before this class finishes. Both are already assigned only
	 * because they are declared above this line.
	 */
	public static final jq.b_2 WORLD_RELATION =
			new jq.b_2(
					INSTANCE,
					WorldEntity2.INSTANCE,
					WORLD_ID,
					new ToOneGetter(23));

	/**
	 * As in WorldEntity2.WORLD_RELATION, the key comes from the target side
	 * (worldFeatureIdProperty) and a RelationIndex is added.
	 */
	public static final jq.b_2 FEATURE_RELATION =
			new jq.b_2(
					INSTANCE,
					WorldFeatureSectionEntityInfo.entityInfo,
					new RelationIndex(11),
					WorldFeatureSectionEntityInfo.worldFeatureIdProperty,
					new ToOneGetter(24));

	@Override public String A() { return "WorldFeatureEntity"; }
	@Override public k_2[] j() { return COLUMNS; }
	@Override public Class k() { return WorldFeatureEntity.class; }
	@Override public eq.a_2 l() { return FACTORY; }
	@Override public int p() { return 20; }
	@Override public eq.b_2 s() { return WRITER; }
	@Override public String w() { return "WorldFeatureEntity"; }
}
