/*
 * Describes how NoteTagEntity is stored: names, entity id 7, and just two columns, an id and a
 * name. Its single relation is built from this descriptor and two RelationIndex values, numbers 8
 * and 9, with no column or target descriptor. The static block reads NoteEntityMeta.entityInfo so
 * that NoteEntityMeta is initialized alongside this class.
 */
package com.qualeren.data.storage.entity;

import app.factory2.EntityVersionProvider;
import app.factory2.IdentityFunction;
import app.factory2.ResourceFactory;
import cursor.Initializer;
import cursor.VersionProvider;
import relation.RelationInfo;
import schema.EntityDescriptor;
import schema.EntityProperty;

public final class NoteTagEntityMeta implements EntityDescriptor {
    public static final EntityVersionProvider entityInfo = new EntityVersionProvider(5);
    public static final ResourceFactory tableInfo = new ResourceFactory(5);
    public static final NoteTagEntityMeta INSTANCE = new NoteTagEntityMeta();
    public static final EntityProperty idColumn = new EntityProperty();
    public static final EntityProperty nameColumn = new EntityProperty(2, String.class, "name");
    /**
     * Field initializers run in text order, so idColumn and nameColumn are already set here;
     * declaring this array above them would store two nulls.
     */
    public static final EntityProperty[] columns = {NoteTagEntityMeta.idColumn, NoteTagEntityMeta.nameColumn};
    public static final RelationInfo relation;

    static {
        // Touches NoteEntityMeta so that its class is initialized
        IdentityFunction noteFactory = NoteEntityMeta.entityInfo;
        // Indexes 8 and 9 are not used by any other relation shown here.
        RelationIndex notesIndex = new RelationIndex(8);
        RelationIndex backlinkIndex = new RelationIndex(9);
        // The three-argument form takes the source and two indexes, with no target descriptor,
        // column or getter.
        relation = new RelationInfo(INSTANCE, notesIndex, backlinkIndex);
    }

    @Override
    public final String getEntityName() {
        return "NoteTagEntity";
    }

    @Override
    public final EntityProperty[] getColumns() {
        return columns;
    }

    @Override
    public final Class getEntityClass() {
        return NoteTagEntity.class;
    }

    @Override
    public final VersionProvider getFactory() {
        return entityInfo;
    }

    @Override
    public final int getEntityId() {
        // Differs from the entity ids of the other descriptors shown here.
        return 7;
    }

    @Override
    public final Initializer getWriter() {
        return tableInfo;
    }

    @Override
    public final String getTableName() {
        return "NoteTagEntity";
    }
}
