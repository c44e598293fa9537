/* Stand-in for ObjectBox (see io.objectbox.EntityInfo): the store keeps its objects in memory, so
 * the directory and size settings are taken and not used. */
package io.objectbox;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BoxStoreBuilder {
    final Set<String> uniqueProperties;
    final List<EntityInfo<?>> entities = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        uniqueProperties = new HashSet<>(Arrays.asList(new String(model, StandardCharsets.UTF_8).split("\n")));
    }

    public void entity(EntityInfo<?> entityInfo) { entities.add(entityInfo); }

    public BoxStoreBuilder androidContext(Object context) { return this; }

    public BoxStoreBuilder directory(File directory) { return this; }

    public BoxStoreBuilder name(String name) { return this; }

    public BoxStoreBuilder maxReaders(int maxReaders) { return this; }

    public BoxStoreBuilder maxSizeInKByte(long maxSizeInKByte) { return this; }

    public BoxStore build() { return new BoxStore(this); }
}
