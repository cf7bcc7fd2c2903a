package app.sync.ops;

import app.sync2.Path;

import snapshot.ChildKey;

/**
 * An operation on the data at a path, together with where it came from.
 */
public abstract class Operation {

  /**
   * Type codes that each subclass passes to the constructor.
   */
  static final int TYPE_OVERWRITE = 1;
  static final int TYPE_MERGE = 2;

  public int type;
  public final OperationSource source;
  public final Path path;

  public Operation(int type, OperationSource source, Path path) {
    this.type = type;
    this.source = source;
    this.path = path;
  }

  /**
   * Returns this operation as seen from the given child, or null where it does not reach that
   * child.
   */
  public abstract Operation apply(ChildKey childKey);
}
