/*
 * Sets out how RelationFeatureTypeEntity is stored, for the c_2 interface. It has eleven k_2
 * columns and no relations of its own, though RelationFeatureEntity2.TYPE_ID_RELATION targets its
 * INSTANCE. The accessors return COLUMNS, the FACTORY and WRITER objects, a fixed name and the
 * number 13.
 */
package com.qualeren.data.storage.entity;

import app.factory2.IdentityFunction;
import app.factory2.ShapeDispatcher;
import cq.c_2;
import cq.k_2;

public final class RelationFeatureTypeEntity2 implements c_2 {
	public static final IdentityFunction FACTORY = 
			new IdentityFunction(6);
	
	public static final ShapeDispatcher WRITER = 
			new ShapeDispatcher(6);
	
	public static final RelationFeatureTypeEntity2 INSTANCE = 
			new RelationFeatureTypeEntity2();
	
	public static final k_2 ID = 
			new k_2();
	
	public static final k_2 UUID = 
			new k_2(2, String.class, "uuid");
	
	public static final k_2 NAME = 
			new k_2(3, String.class, "name");
	
	public static final k_2 TYPE = 
			new k_2(11, long.class, "type");
	
	public static final k_2 IS_DELETED = 
			new k_2(6, boolean.class, "isDeleted");
	
	public static final k_2 NEED_TO_UPLOAD = 
			new k_2(10, boolean.class, "needToUpload");
	
	/**
	 * The array order does not follow the numeric first arguments. For example, color (7) and
	 * system (8) come before createTimestamp (4) and editTimestamp (5), so code must not index
	 * this array by that number.
	 */
	public static final k_2[] COLUMNS = new k_2[]{
		ID,
		UUID,
		NAME,
		TYPE,
		new k_2(7, int.class, "color"),
		new k_2(8, boolean.class, "system"),
		new k_2(4, long.class, "createTimestamp"),
		new k_2(5, long.class, "editTimestamp"),
		IS_DELETED,
		new k_2(9, boolean.class, "needSyncDeletedStatus"),
		NEED_TO_UPLOAD
	};

	@Override public String A() { return "RelationFeatureTypeEntity"; }
	@Override public k_2[] j() { return COLUMNS; }
	@Override public Class k() { return RelationFeatureTypeEntity.class; }
	@Override public eq.a_2 l() { return FACTORY; }
	@Override public int p() { return 13; }
	@Override public eq.b_2 s() { return WRITER; }
	@Override public String w() { return "RelationFeatureTypeEntity"; }
}
