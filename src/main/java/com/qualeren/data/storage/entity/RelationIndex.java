package com.qualeren.data.storage.entity;

import java.io.Serializable;

// Id of a relation that has no property of its own on the source entity
public final class RelationIndex implements Serializable {
    public final int index;

    /**
     * No range check; across the metas the values run 0 through 9, each used exactly once.
     */
    public RelationIndex(int index) {
        this.index = index;
    }
}
