/*
 * Stand-in for ObjectBox (see io.objectbox.EntityInfo): the model the generated MyObjectBox
 * describes. Of it the store needs only which properties are unique; build() writes those as
 * "Entity.property" lines.
 */
package io.objectbox;

import io.objectbox.model.PropertyFlags;
import java.nio.charset.StandardCharsets;

public class ModelBuilder {
    private final StringBuilder unique = new StringBuilder();

    public ModelBuilder lastEntityId(int id, long uid) { return this; }

    public ModelBuilder lastIndexId(int id, long uid) { return this; }

    public ModelBuilder lastRelationId(int id, long uid) { return this; }

    public EntityBuilder entity(String name) { return new EntityBuilder(name); }

    public byte[] build() { return unique.toString().getBytes(StandardCharsets.UTF_8); }

    public class EntityBuilder {
        private final String name;

        EntityBuilder(String name) { this.name = name; }

        public EntityBuilder id(int id, long uid) { return this; }

        public EntityBuilder lastPropertyId(int id, long uid) { return this; }

        public EntityBuilder flags(int flags) { return this; }

        public PropertyBuilder property(String name, int type) { return new PropertyBuilder(this.name + "." + name); }

        public PropertyBuilder property(String name, String targetEntityName, String virtualTarget, int type) {
            return property(name, type);
        }

        public EntityBuilder relation(String name, int relationId, long relationUid, int targetEntityId, long targetEntityUid) {
            return this;
        }

        public ModelBuilder entityDone() { return ModelBuilder.this; }
    }

    public class PropertyBuilder {
        private final String qualifiedName;

        PropertyBuilder(String qualifiedName) { this.qualifiedName = qualifiedName; }

        public PropertyBuilder id(int id, long uid) { return this; }

        public PropertyBuilder indexId(int id, long uid) { return this; }

        public PropertyBuilder flags(int flags) {
            if ((flags & PropertyFlags.UNIQUE) != 0) unique.append(qualifiedName).append('\n');
            return this;
        }
    }
}
