/*
 * Serializable model of a three-level shop search filter tree parsed with fastjson: a root holds
 * groups, and each group holds items. At root and group level the child list is read from the same
 * JSON key, shopSearchVos, and every level reads its id from shopSearchId, so the class used at
 * each depth decides how the nesting is typed. Each node also carries a title and a parent id, and
 * root and item nodes add a nullable check flag.
 */
package com.elsazo.luckyomp.modules.store.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class StoreFilterData implements Serializable {
    public static final int $stable = 8;
    /**
     * The annotation pins the JSON key, so renaming the field keeps parsing intact, but changing
     * the annotation name breaks it for existing payloads.
     */
    @JSONField(
            name = "shopSearchId"
    )
    @Nullable
    private String id;
    @Nullable
    private String title;
    /**
     * Nullable Boolean: a missing key leaves it null, which is distinct from false.
     */
    @Nullable
    private Boolean check;
    @Nullable
    private String parentId;
    /**
     * Parsed into Group objects here, while the same key one level down is parsed into Item
     * objects.
     */
    @JSONField(
            name = "shopSearchVos"
    )
    @Nullable
    private List<Group> groups;

    public StoreFilterData() {
    }
    @Nullable
    public final String getId() {
        return this.id;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public final Boolean getCheck() {
        return this.check;
    }

    public final void setCheck(@Nullable Boolean check) {
        this.check = check;
    }

    @Nullable
    public final String getParentId() {
        return this.parentId;
    }

    public final void setParentId(@Nullable String parentId) {
        this.parentId = parentId;
    }

    @Nullable
    public final List<Group> getGroups() {
        return this.groups;
    }

    public final void setGroups(@Nullable List<Group> groups) {
        this.groups = groups;
    }

    /**
     * Middle level of the tree with no check flag, so selection state exists only on the root and
     * on items.
     */
    @StabilityInferred(
            parameters = 0
    )
    public static final class Group implements Serializable {
        public static final int $stable = 8;
        @JSONField(
                name = "shopSearchId"
        )
        @Nullable
        private String id;
        @Nullable
        private String title;
        @Nullable
        private String parentId;
        /**
         * Same JSON key as the root's groups, typed here as the leaf list.
         */
        @JSONField(
                name = "shopSearchVos"
        )
        @Nullable
        private List<Item> items;

        public Group() {
        }
        @Nullable
        public final String getId() {
            return this.id;
        }

        public final void setId(@Nullable String id) {
            this.id = id;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }

        @Nullable
        public final String getParentId() {
            return this.parentId;
        }

        public final void setParentId(@Nullable String parentId) {
            this.parentId = parentId;
        }

        @Nullable
        public final List<Item> getItems() {
            return this.items;
        }

        public final void setItems(@Nullable List<Item> items) {
            this.items = items;
        }
    }

    /**
     * Leaf of the tree with no child list, so nesting stops here, and a deeper shopSearchVos in a
     * payload has no field to land in.
     */
    @StabilityInferred(
            parameters = 0
    )
    public static final class Item implements Serializable {
        public static final int $stable = 8;
        @JSONField(
                name = "shopSearchId"
        )
        @Nullable
        private String id;
        @Nullable
        private String title;
        @Nullable
        private Boolean check;
        @Nullable
        private String parentId;

        public Item() {
        }
        @Nullable
        public final String getId() {
            return this.id;
        }

        public final void setId(@Nullable String id) {
            this.id = id;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(@Nullable String title) {
            this.title = title;
        }

        @Nullable
        public final Boolean getCheck() {
            return this.check;
        }

        public final void setCheck(@Nullable Boolean check) {
            this.check = check;
        }

        @Nullable
        public final String getParentId() {
            return this.parentId;
        }

        public final void setParentId(@Nullable String parentId) {
            this.parentId = parentId;
        }
    }
}
