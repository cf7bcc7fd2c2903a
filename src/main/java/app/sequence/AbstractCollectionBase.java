/*
 * Abstract base that adds no members of its own to FontProviderHelper.
 */
package app.sequence;

import fonts.FontProviderHelper;

public abstract class AbstractCollectionBase
        extends FontProviderHelper {}
