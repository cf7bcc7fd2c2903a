/*
 * Describes an operation that puts a snapshot at a path; apply narrows it to one child key.
 */
package app.sync.ops;

import app.sync2.Path;

import snapshot.ChildKey;
import snapshot.Snapshot;

public final class OverwriteOperation extends Operation {
    public final Snapshot snapshot;

    public OverwriteOperation(OperationSource source, Path path, Snapshot snapshot) {
        super(TYPE_OVERWRITE, source, path);
        this.snapshot = snapshot;
    }

    /**
     * At the root, it keeps only the child's part of the snapshot. Otherwise it drops the front of
     * the path and keeps the whole snapshot.
     */
    @Override
    public final Operation apply(ChildKey childKey) {
        if (path.isEmpty()) {
            return new OverwriteOperation(
                source,
                Path.EMPTY,
                snapshot.getChild(childKey));
        } else {
            return new OverwriteOperation(source, path.popFront(), snapshot);
        }
    }

    @Override
    public final String toString() {
        return String.format(
            "Overwrite { path=%s, source=%s, snapshot=%s }",
            path,
            source,
            snapshot);
    }
}
