package app.references

import kotlin.jvm.internal.FunctionReferenceImpl
import mint.woman.female.workout.activity.ExploreDetailActivity

/**
 * A bound reference to a screen's no-argument method; kind picks the method. Kind 2 is ExploreDetailActivity.finish.
 */
class MethodReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            2 -> (receiver as ExploreDetailActivity).finish()
        }
        return Unit
    }
}
