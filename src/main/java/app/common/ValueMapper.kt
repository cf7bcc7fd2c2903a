package app.common

/**
 * The label of one plan setting in an analytics value list: kinds 17 (focus areas) and 18 (injuries)
 * both give the enum constant's name.
 */
class ValueMapper(val kind: Int) : (Any?) -> CharSequence {
    override fun invoke(value: Any?): CharSequence = (value as Enum<*>).name
}
