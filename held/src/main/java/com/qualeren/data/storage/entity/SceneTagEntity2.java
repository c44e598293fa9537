/*
 * Sets out how SceneTagEntity is stored, for the c_2 interface. It has nine k_2 columns and no
 * relations of its own; SceneEntity2.TAG_ID_RELATION points at its INSTANCE. The accessors return
 * COLUMNS, the FACTORY and WRITER objects, a fixed name and the number 11.
 */
package com.qualeren.data.storage.entity;

import app.factory2.EntityWriter;
import app.shape.ModuleProvider;
import cq.c_2;
import cq.k_2;

public final class SceneTagEntity2 implements c_2 {
	public static final ModuleProvider FACTORY =
			new ModuleProvider(6);

	public static final EntityWriter WRITER =
			new EntityWriter(7);

	public static final SceneTagEntity2 INSTANCE = new SceneTagEntity2();

	public static final k_2 ID = new k_2();

	public static final k_2 UUID = new k_2(4, String.class, "uuid");

	public static final k_2 IS_DELETED = new k_2(8, boolean.class, "isDeleted");

	public static final k_2 NEED_TO_UPLOAD = new k_2(9, boolean.class, "needToUpload");

	/**
	 * The name, color, timestamp and editable columns can be reached only through this array. Only
	 * ID, UUID, IS_DELETED and NEED_TO_UPLOAD have named constants.
	 */
	public static final k_2[] COLUMNS = new k_2[]{
			ID,
			UUID,
			new k_2(2, String.class, "name"),
			new k_2(3, int.class, "color"),
			new k_2(5, long.class, "createTimestamp"),
			new k_2(6, long.class, "editTimestamp"),
			new k_2(7, boolean.class, "editable"),
			IS_DELETED,
			NEED_TO_UPLOAD
	};

	@Override public String A() { return "SceneTagEntity"; }
	@Override public k_2[] j() { return COLUMNS; }
	@Override public Class k() { return SceneTagEntity.class; }
	@Override public eq.a_2 l() { return FACTORY; }
	@Override public int p() { return 11; }
	@Override public eq.b_2 s() { return WRITER; }
	@Override public String w() { return "SceneTagEntity"; }
}
