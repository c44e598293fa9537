/* Stand-in for ObjectBox (see io.objectbox.EntityInfo): a property of an entity, and the query
 * conditions made from it. */
package io.objectbox;

import io.objectbox.converter.PropertyConverter;
import io.objectbox.query.Conditions;
import io.objectbox.query.PropertyQueryCondition;
import io.objectbox.query.QueryBuilder.StringOrder;
import java.io.Serializable;

@SuppressWarnings("rawtypes")
public class Property<ENTITY> implements Serializable {
    public final transient EntityInfo<ENTITY> entity;
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final boolean isVirtual;
    public final String dbName;
    public final Class<? extends PropertyConverter> converterClass;
    public final Class<?> customType;

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, false, name, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isVirtual) {
        this(entity, ordinal, id, type, name, false, isVirtual, name, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this(entity, ordinal, id, type, name, isId, false, dbName, null, null);
    }

    public Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName,
                    Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this(entity, ordinal, id, type, name, isId, false, dbName, converterClass, customType);
    }

    private Property(EntityInfo<ENTITY> entity, int ordinal, int id, Class<?> type, String name, boolean isId, boolean isVirtual,
                     String dbName, Class<? extends PropertyConverter> converterClass, Class<?> customType) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.isVirtual = isVirtual;
        this.dbName = dbName;
        this.converterClass = converterClass;
        this.customType = customType;
    }

    public PropertyQueryCondition<ENTITY> equal(long value) { return Conditions.equal(this, value); }

    public PropertyQueryCondition<ENTITY> equal(boolean value) { return Conditions.equal(this, value ? 1 : 0); }

    public PropertyQueryCondition<ENTITY> equal(String value) { return equal(value, StringOrder.CASE_SENSITIVE); }

    public PropertyQueryCondition<ENTITY> equal(String value, StringOrder order) { return Conditions.equal(this, value, order); }

    public PropertyQueryCondition<ENTITY> notEqual(long value) { return Conditions.not(Conditions.equal(this, value)); }

    public PropertyQueryCondition<ENTITY> notEqual(boolean value) { return notEqual(value ? 1 : 0); }

    public PropertyQueryCondition<ENTITY> notEqual(String value, StringOrder order) {
        return Conditions.not(Conditions.equal(this, value, order));
    }

    public PropertyQueryCondition<ENTITY> contains(String value) { return contains(value, StringOrder.CASE_SENSITIVE); }

    public PropertyQueryCondition<ENTITY> contains(String value, StringOrder order) { return Conditions.contains(this, value, order); }

    public PropertyQueryCondition<ENTITY> greater(long value) { return Conditions.greater(this, value); }

    public PropertyQueryCondition<ENTITY> isNull() { return Conditions.isNull(this); }

    public PropertyQueryCondition<ENTITY> notNull() { return Conditions.not(Conditions.isNull(this)); }

    @Override
    public String toString() {
        return "Property \"" + name + "\" (ID: " + id + ")";
    }
}
