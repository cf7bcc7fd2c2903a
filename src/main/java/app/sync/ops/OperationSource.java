/*
 * Records where an operation came from: type 1 for user or 2 for server, optional query params,
 * and a tagged flag. USER and SERVER are shared untagged instances.
 */
package app.sync.ops;

import core.Preconditions;

import query.QueryParams;

public final class OperationSource {

  public final static OperationSource USER = new OperationSource(1, null, false);
  public final static OperationSource SERVER = new OperationSource(2, null, false);

  public final int type;
  public final QueryParams queryParams;
  public final boolean tagged;

  public OperationSource(int type, QueryParams queryParams, boolean tagged) {
    this.type = type;
    this.queryParams = queryParams;
    this.tagged = tagged;
    // Tagging is allowed only for type 2.
    Preconditions.check(!tagged || type == 2);
  }

  @Override
  public final String toString() {
    String sourceString = null;
    // Types 1 and 2 are matched through Operation's TYPE_OVERWRITE and TYPE_MERGE, which hold the
    // same numbers. Any other type prints as null.
    switch (type) {
      case Operation.TYPE_OVERWRITE:
        sourceString = "User";
        break;
      case Operation.TYPE_MERGE:
        sourceString = "Server";
        break;
    }
    return "OperationSource{" + "source=" + sourceString + ", queryParams=" + queryParams
        + ", tagged=" + tagged + '}';
  }
}
