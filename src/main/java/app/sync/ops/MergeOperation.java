/*
 * Describes a merge of a tree of child writes at a path; apply narrows it to what one child key
 * sees.
 */
package app.sync.ops;

import app.sync2.Path;
import app.sync2.Tree;

import core.ChildMap;

import snapshot.ChildKey;
import snapshot.Snapshot;

public final class MergeOperation extends Operation {
    public final Tree children;

    public MergeOperation(OperationSource source, Path path, Tree child) {
        super(TYPE_MERGE, source, path);
        children = child;
    }
    
    /**
     * At the root, it takes the subtree under the key. A value at that subtree's root becomes an
     * overwrite, other writes become a merge of the subtree, and no writes gives null. Otherwise,
     * when the path begins with the key, the front is dropped; a different front means this
     * operation does not touch that child, so it returns null.
     */
    @Override
    public final Operation apply(final ChildKey key) {
        if (path.isEmpty()) {
            final Tree childTree = children.getChild(new Path(key));
            final ChildMap writes = childTree.writes;
            if (!writes.isEmpty()) {
                final Snapshot value = (Snapshot) writes.value;
                if (value != null) {
                    return new OverwriteOperation(source, Path.EMPTY, value);
                }
                return new MergeOperation(source, Path.EMPTY, childTree);
            }
            return null;
        } else if (path.getFront().equals(key)) {
            return new MergeOperation(source, path.popFront(), children);
        } else {
            return null;
        }
    }

    @Override
    public final String toString() {
        return "Merge { path=" + path + ", source=" + source + ", children=" + children + " }";
    }
}
