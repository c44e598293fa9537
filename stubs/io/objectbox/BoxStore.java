/*
 * Stand-in for ObjectBox (see io.objectbox.EntityInfo): the store. Objects are kept as rows (property
 * id to value) per entity class, in memory, for as long as the BoxStore is open. Every read and
 * write holds the store's lock; a transaction that throws is rolled back; listeners hear of each
 * committed change after the lock is let go.
 */
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.converter.PropertyConverter;
import io.objectbox.exception.UniqueViolationException;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;
import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BoxStore implements Closeable {
    private static final class Table {
        TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
        long lastId;
    }

    private final Map<Class<?>, EntityInfo<?>> infos = new LinkedHashMap<>();
    private final Map<Class<?>, Set<Integer>> uniqueIds = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new ConcurrentHashMap<>();
    private final Map<Class<?>, List<Runnable>> listeners = new ConcurrentHashMap<>();
    private Map<Class<?>, Table> tables = new HashMap<>();
    /** relation id -> source id -> target ids, for the relations that have no to-one behind them. */
    private Map<Integer, Map<Long, Set<Long>>> relations = new HashMap<>();
    private final Set<Class<?>> changed = new HashSet<>();
    private int txDepth;
    private volatile boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entities) {
            infos.put(info.getEntityClass(), info);
            tables.put(info.getEntityClass(), new Table());
            Set<Integer> unique = new HashSet<>();
            for (Property<?> property : info.getAllProperties()) {
                if (builder.uniqueProperties.contains(info.getEntityName() + "." + property.name)) unique.add(property.id);
            }
            uniqueIds.put(info.getEntityClass(), unique);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) infos.get(entityClass);
        if (info == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(this, info));
    }

    public Collection<Class<?>> getAllEntityClasses() { return infos.keySet(); }

    public boolean isClosed() { return closed; }

    @Override
    public void close() { closed = true; }

    /** The store keeps no per-thread readers, so there is nothing to release. */
    public void closeThreadResources() { }

    public static boolean deleteAllFiles(File directory) {
        File[] files = directory.listFiles();
        if (files != null) for (File file : files) deleteAllFiles(file);
        return !directory.exists() || directory.delete();
    }

    public void removeAllObjects() {
        runInTx(() -> {
            for (EntityInfo<?> info : infos.values()) boxFor(info.getEntityClass()).removeAll();
        });
    }

    public String diagnose() {
        StringBuilder text = new StringBuilder("In-memory store").append(closed ? " (closed)" : "").append('\n');
        synchronized (this) {
            for (EntityInfo<?> info : infos.values()) {
                text.append(info.getEntityName()).append(": ").append(tables.get(info.getEntityClass()).rows.size()).append('\n');
            }
        }
        return text.toString();
    }

    public void runInTx(Runnable runnable) {
        callInTxNoException(() -> {
            runnable.run();
            return null;
        });
    }

    public <R> R callInTx(Callable<R> callable) throws Exception {
        Set<Class<?>> committed;
        R result;
        synchronized (this) {
            if (closed) throw new IllegalStateException("Store is closed");
            Map<Class<?>, Table> tablesBefore = txDepth == 0 ? copyTables() : null;
            Map<Integer, Map<Long, Set<Long>>> relationsBefore = txDepth == 0 ? copyRelations() : null;
            txDepth++;
            try {
                result = callable.call();
            } catch (Throwable e) {
                if (tablesBefore != null) {
                    tables = tablesBefore;
                    relations = relationsBefore;
                    changed.clear();
                }
                throw e;
            } finally {
                txDepth--;
            }
            if (txDepth > 0) return result;
            committed = new HashSet<>(changed);
            changed.clear();
        }
        for (Class<?> entityClass : committed) {
            for (Runnable listener : listeners.getOrDefault(entityClass, List.of())) listener.run();
        }
        return result;
    }

    /** callInTx for callables that throw no checked exception. */
    public <R> R callInTxNoException(Callable<R> callable) {
        try {
            return callInTx(callable);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private Map<Class<?>, Table> copyTables() {
        Map<Class<?>, Table> copy = new HashMap<>();
        for (Map.Entry<Class<?>, Table> entry : tables.entrySet()) {
            Table table = new Table();
            table.rows = new TreeMap<>(entry.getValue().rows);
            table.lastId = entry.getValue().lastId;
            copy.put(entry.getKey(), table);
        }
        return copy;
    }

    private Map<Integer, Map<Long, Set<Long>>> copyRelations() {
        Map<Integer, Map<Long, Set<Long>>> copy = new HashMap<>();
        relations.forEach((relation, pairs) -> {
            Map<Long, Set<Long>> targets = new HashMap<>();
            pairs.forEach((source, ids) -> targets.put(source, new LinkedHashSet<>(ids)));
            copy.put(relation, targets);
        });
        return copy;
    }

    @Internal
    public void internalAddListener(Class<?> entityClass, Runnable listener) {
        listeners.computeIfAbsent(entityClass, c -> new CopyOnWriteArrayList<>()).add(listener);
    }

    @Internal
    public void internalRemoveListener(Class<?> entityClass, Runnable listener) {
        listeners.getOrDefault(entityClass, new ArrayList<>()).remove(listener);
    }

    <T> Cursor<T> cursor(EntityInfo<T> info) {
        return info.getCursorFactory().createCursor(new Transaction(this), Cursor.nextHandle(), this);
    }

    @SuppressWarnings("unchecked")
    <T> EntityInfo<T> info(Class<T> entityClass) {
        return (EntityInfo<T>) infos.get(entityClass);
    }

    synchronized Map<Integer, Object> row(EntityInfo<?> info, long id) {
        return tables.get(info.getEntityClass()).rows.get(id);
    }

    synchronized List<Map<Integer, Object>> rows(EntityInfo<?> info) {
        return new ArrayList<>(tables.get(info.getEntityClass()).rows.values());
    }

    /** Stores a row that a cursor collected; [id] 0 gives it the next free id. */
    synchronized long insert(EntityInfo<?> info, long id, Map<Integer, Object> row) {
        Table table = tables.get(info.getEntityClass());
        if (id == 0) id = table.lastId + 1;
        table.lastId = Math.max(table.lastId, id);
        row.put(info.getIdProperty().id, id);
        for (int unique : uniqueIds.get(info.getEntityClass())) {
            Object value = row.get(unique);
            if (value == null) continue;
            for (Map.Entry<Long, Map<Integer, Object>> other : table.rows.entrySet()) {
                if (other.getKey() != id && value.equals(other.getValue().get(unique))) {
                    throw new UniqueViolationException("Unique constraint for " + info.getEntityName() + " would be violated by " + value);
                }
            }
        }
        table.rows.put(id, row);
        changed.add(info.getEntityClass());
        return id;
    }

    synchronized boolean remove(EntityInfo<?> info, long id) {
        if (tables.get(info.getEntityClass()).rows.remove(id) == null) return false;
        for (RelationInfo<?, ?> relation : relationInfos(info)) {
            if (relation.relationId != 0) relations.getOrDefault(relation.relationId, new HashMap<>()).remove(id);
        }
        for (EntityInfo<?> other : infos.values()) {
            for (RelationInfo<?, ?> relation : relationInfos(other)) {
                if (relation.relationId != 0 && relation.targetInfo.getEntityClass() == info.getEntityClass()) {
                    for (Set<Long> targets : relations.getOrDefault(relation.relationId, new HashMap<>()).values()) targets.remove(id);
                }
            }
        }
        changed.add(info.getEntityClass());
        return true;
    }

    /** Links or unlinks a pair of a stand-alone to-many relation. */
    @Internal
    public synchronized void internalRelate(int relationId, long sourceId, long targetId, boolean linked) {
        Set<Long> targets = relations.computeIfAbsent(relationId, r -> new HashMap<>()).computeIfAbsent(sourceId, s -> new LinkedHashSet<>());
        if (linked) targets.add(targetId);
        else targets.remove(targetId);
        for (EntityInfo<?> info : infos.values()) {
            for (RelationInfo<?, ?> relation : relationInfos(info)) {
                if (relation.relationId == relationId || relation.backlinkRelationId == relationId) changed.add(info.getEntityClass());
            }
        }
    }

    /** The ids of the objects [relation] leads to from the object [sourceId] (whose row is [row]). */
    @Internal
    public synchronized List<Long> relatedIds(RelationInfo<?, ?> relation, long sourceId, Map<Integer, Object> row) {
        List<Long> ids = new ArrayList<>();
        if (relation.relationId != 0) {
            ids.addAll(relations.getOrDefault(relation.relationId, new HashMap<>()).getOrDefault(sourceId, new HashSet<>()));
        } else if (relation.backlinkRelationId != 0) {
            relations.getOrDefault(relation.backlinkRelationId, new HashMap<>()).forEach((source, targets) -> {
                if (targets.contains(sourceId)) ids.add(source);
            });
        } else if (relation.toManyGetter != null) {
            for (Map.Entry<Long, Map<Integer, Object>> target : tables.get(relation.targetInfo.getEntityClass()).rows.entrySet()) {
                Object targetId = target.getValue().get(relation.targetIdProperty.id);
                if (targetId != null && (Long) targetId == sourceId) ids.add(target.getKey());
            }
        } else {
            Object targetId = row == null ? null : row.get(relation.targetIdProperty.id);
            if (targetId != null && (Long) targetId != 0) ids.add((Long) targetId);
        }
        return ids;
    }

    private final Map<Class<?>, List<RelationInfo<?, ?>>> relationInfos = new ConcurrentHashMap<>();

    /** The relations the generated XEntity_ class declares with this entity as their source. */
    List<RelationInfo<?, ?>> relationInfos(EntityInfo<?> info) {
        return relationInfos.computeIfAbsent(info.getEntityClass(), c -> {
            List<RelationInfo<?, ?>> found = new ArrayList<>();
            for (Field field : info.getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == RelationInfo.class) {
                    try {
                        RelationInfo<?, ?> relation = (RelationInfo<?, ?>) field.get(null);
                        if (relation.sourceInfo == info) found.add(relation);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            return found;
        });
    }

    /** Makes the object a row stands for: no-arg constructor, then its fields by property name. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    <T> T read(EntityInfo<T> info, Map<Integer, Object> row) {
        try {
            List<Property<T>> properties = new ArrayList<>();
            for (Property<T> property : info.getAllProperties()) {
                if (field(info.getEntityClass(), property.name) != null) properties.add(property);
            }
            T entity = construct(info.getEntityClass(), properties, row);
            for (Property<T> property : properties) {
                Field field = field(info.getEntityClass(), property.name);
                field.set(entity, value(property, field.getType(), row));
            }
            for (RelationInfo relation : relationInfos(info)) {
                if (relation.toOneGetter == null) continue;
                Object targetId = row.get(relation.targetIdProperty.id);
                ToOne<?> toOne = relation.toOneGetter.getToOne(entity);
                if (toOne != null) toOne.setTargetId(targetId == null ? 0 : (Long) targetId);
            }
            Field boxStore = field(info.getEntityClass(), "__boxStore");
            if (boxStore != null) boxStore.set(entity, this);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't make a " + info.getEntityName(), e);
        }
    }

    /** The no-arg constructor, else (for an entity without one) the one taking every property in order. */
    @SuppressWarnings("unchecked")
    private static <T> T construct(Class<T> type, List<Property<T>> properties, Map<Integer, Object> row)
            throws ReflectiveOperationException {
        Constructor<?> allProperties = null;
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            int count = constructor.getParameterCount();
            if (count == 0) {
                constructor.setAccessible(true);
                return (T) constructor.newInstance();
            }
            if (count == properties.size()) allProperties = constructor;
        }
        if (allProperties == null) throw new NoSuchMethodException(type.getName() + " has no constructor ObjectBox can use");
        Class<?>[] parameters = allProperties.getParameterTypes();
        Object[] arguments = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++) arguments[i] = value(properties.get(i), parameters[i], row);
        allProperties.setAccessible(true);
        return (T) allProperties.newInstance(arguments);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object value(Property<?> property, Class<?> type, Map<Integer, Object> row)
            throws ReflectiveOperationException {
        Object value = row.get(property.id);
        if (property.converterClass == null) return cast(value, type);
        PropertyConverter converter = converters.get(property.converterClass);
        if (converter == null) {
            converter = property.converterClass.getDeclaredConstructor().newInstance();
            converters.put(property.converterClass, converter);
        }
        return converter.convertToEntityProperty(cast(value, property.type));
    }

    @SuppressWarnings("rawtypes")
    private static final Map<Class<?>, PropertyConverter> converters = new ConcurrentHashMap<>();

    /** Box.attach: the object's __boxStore is set to this store, so its relations resolve before a put. */
    void attach(Object entity) {
        Field field = field(entity.getClass(), "__boxStore");
        try {
            if (field != null) field.set(entity, this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The store an object was put into or read from (its __boxStore), or null. */
    @Internal
    public static BoxStore storeOf(Object entity) {
        Field field = field(entity.getClass(), "__boxStore");
        try {
            return field == null ? null : (BoxStore) field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fields by class and name; a name the class lacks (a relation's virtual id) is remembered as empty. */
    private static final Map<String, Optional<Field>> fields = new ConcurrentHashMap<>();

    static Field field(Class<?> type, String name) {
        return fields.computeIfAbsent(type.getName() + "#" + name, key -> {
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField(name);
                    field.setAccessible(true);
                    return Optional.of(field);
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
            return Optional.empty();
        }).orElse(null);
    }

    private static Object cast(Object value, Class<?> type) {
        boolean primitive = type.isPrimitive();
        if (value == null) {
            if (!primitive) return null;
            value = 0L;
        }
        if (type == long.class || type == Long.class) return ((Number) value).longValue();
        if (type == int.class || type == Integer.class) return ((Number) value).intValue();
        if (type == short.class || type == Short.class) return ((Number) value).shortValue();
        if (type == byte.class || type == Byte.class) return ((Number) value).byteValue();
        if (type == boolean.class || type == Boolean.class) return ((Number) value).longValue() != 0;
        if (type == double.class || type == Double.class) return ((Number) value).doubleValue();
        if (type == float.class || type == Float.class) return ((Number) value).floatValue();
        if (type == java.util.Date.class) return new java.util.Date(((Number) value).longValue());
        return value;
    }
}
