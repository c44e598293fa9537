/*
 * Sets out how PersonalityFeatureTypeEntity is stored, for the c_2 interface. Each k_2 column
 * descriptor is built from a number, a Java type and a property name, and all eleven are collected
 * in COLUMNS. The accessors hand out COLUMNS, the paired FACTORY and WRITER objects, a fixed name
 * and the number 9. Every field is static and built once, in declaration order, when the class
 * first loads.
 */
package com.qualeren.data.storage.entity;

import app.factory2.LogcatLogger;
import app.factory2.NoOpLogger;
import cq.c_2;
import cq.k_2;

public final class PersonalityFeatureTypeEntity2 implements c_2 {
    public static final LogcatLogger FACTORY = 
        new LogcatLogger(6);
    
    public static final NoOpLogger WRITER = 
        new NoOpLogger(6);
    
    public static final PersonalityFeatureTypeEntity2 INSTANCE = 
        new PersonalityFeatureTypeEntity2();
    
    public static final k_2 ID = 
        new k_2();
    
    public static final k_2 UUID = 
        new k_2(5, String.class, "uuid");
    
    public static final k_2 NAME = 
        new k_2(2, String.class, "name");
    
    public static final k_2 TYPE = 
        new k_2(11, Long.class, "type");
    
    public static final k_2 IS_DELETED = 
        new k_2(8, boolean.class, "isDeleted");
    
    public static final k_2 NEED_TO_UPLOAD = 
        new k_2(10, boolean.class, "needToUpload");
    
    /**
     * The named constants go in here as the same objects, so a match against TYPE or IS_DELETED
     * finds these entries. The system, required, timestamp and needSyncDeletedStatus columns exist
     * only inside this array.
     */
    public static final k_2[] COLUMNS = new k_2[]{
        ID,
        UUID,
        NAME,
        TYPE,
        new k_2(4, boolean.class, "system"),
        new k_2(3, boolean.class, "required"),
        new k_2(6, long.class, "createTimestamp"),
        new k_2(7, long.class, "editTimestamp"),
        IS_DELETED,
        new k_2(9, boolean.class, "needSyncDeletedStatus"),
        NEED_TO_UPLOAD
    };

	@Override public String A() { return "PersonalityFeatureTypeEntity"; }
	@Override public k_2[] j() { return COLUMNS; }
	@Override public Class k() { return PersonalityFeatureTypeEntity.class; }
	@Override public eq.a_2 l() { return FACTORY; }
	@Override public int p() { return 9; }
	@Override public eq.b_2 s() { return WRITER; }
	@Override public String w() { return "PersonalityFeatureTypeEntity"; }
}
