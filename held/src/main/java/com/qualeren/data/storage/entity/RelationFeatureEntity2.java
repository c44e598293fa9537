/*
 * Sets out how RelationFeatureEntity is stored, for the c_2 interface. The row holds the uuids of
 * its two ends and its type, a comment, a two-sided flag and sync flags. It also holds the
 * matching numeric id columns, and three jq.b_2 relations join those columns to
 * RelationFeatureTypeEntity2 and CharacterEntityMeta. All of this metadata is static and is built
 * once, in source order.
 */
package com.qualeren.data.storage.entity;

import app.factory2.ExecutorConfigFactory;
import app.factory2.KindDispatcher;
import cq.c_2;
import cq.k_2;

public final class RelationFeatureEntity2 implements c_2 {
	public static final KindDispatcher FACTORY = new KindDispatcher(6);
	public static final ExecutorConfigFactory WRITER =
			new ExecutorConfigFactory(6);
	public static final RelationFeatureEntity2 INSTANCE =
			new RelationFeatureEntity2();

	public static final k_2 ID = new k_2();

	public static final k_2 UUID = new k_2(2, String.class, "uuid");

	public static final k_2 SOURCE_UUID = new k_2(5, String.class, "sourceUuid");

	public static final k_2 DESTINATION_UUID = new k_2(6, String.class, "destinationUuid");

	public static final k_2 IS_DELETED = new k_2(8, boolean.class, "isDeleted");

	public static final k_2 NEED_TO_UPLOAD = new k_2(14, boolean.class, "needToUpload");

	/**
	 * TYPE_ID, SOURCE_ID and DESTINATION_ID use the two-argument k_2 form, with no Java type. Each
	 * is the key column of one of the relations below.
	 */
	public static final k_2 TYPE_ID = new k_2(9, "typeId");

	public static final k_2 SOURCE_ID = new k_2(10, "sourceId");

	public static final k_2 DESTINATION_ID = new k_2(11, "destinationId");

	public static final k_2[] COLUMNS = new k_2[]{
			ID,
			UUID,
			new k_2(3, long.class, "createTimestamp"),
			new k_2(4, long.class, "editTimestamp"),
			SOURCE_UUID,
			DESTINATION_UUID,
			new k_2(7, String.class, "relationFeatureTypeUuid"),
			new k_2(12, String.class, "comment"),
			IS_DELETED,
			new k_2(13, boolean.class, "isTwoSided"),
			NEED_TO_UPLOAD,
			TYPE_ID,
			SOURCE_ID,
			DESTINATION_ID
	};

	/**
	 * Keep the relation fields below INSTANCE and the id columns. Static fields are initialised in
	 * source order, so moving these up would pass null into jq.b_2.
	 */
	public static final jq.b_2 TYPE_ID_RELATION =
			new jq.b_2(
					INSTANCE,
					RelationFeatureTypeEntity2.INSTANCE,
					TYPE_ID,
					new ToOneGetter(15));

	/**
	 * Source and destination both point at CharacterEntityMeta. Only the key column and the
	 * ToOneGetter number tell them apart.
	 */
	public static final jq.b_2 SOURCE_RELATION =
			new jq.b_2(
					INSTANCE,
					CharacterEntityMeta.INSTANCE,
					SOURCE_ID,
					new ToOneGetter(16));

	public static final jq.b_2 DESTINATION_RELATION =
			new jq.b_2(
					INSTANCE,
					CharacterEntityMeta.INSTANCE,
					DESTINATION_ID,
					new ToOneGetter(17));

	@Override public String A() { return "RelationFeatureEntity"; }
	@Override public k_2[] j() { return COLUMNS; }
	@Override public Class k() { return RelationFeatureEntity.class; }
	@Override public eq.a_2 l() { return FACTORY; }
	@Override public int p() { return 12; }
	@Override public eq.b_2 s() { return WRITER; }
	@Override public String w() { return "RelationFeatureEntity"; }
}
