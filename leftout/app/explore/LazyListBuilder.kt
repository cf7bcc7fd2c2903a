// Left out of the build from src/main/java/app/explore/LazyListBuilder.kt: the kind that lists a plain ArrayList of workouts with a callback; nothing in the app builds it, and KeySelector, ListKeyAdapter and ListItemLambda exist nowhere.
// The imports only this kind used (first-commit lines 7-9)
import app.listkeys.ListKeyAdapter
import app.measure.ListItemLambda
import app.selectors.KeySelector
// The other kind (first-commit lines 44-57)
            else -> {
                val selector = KeySelector(6)
                // Throws if source is not an ArrayList for this kind.
                val items = source as ArrayList<*>
                val n = items.size
                val k = ListKeyAdapter(2, selector, items)
                val type = ListItemLambda(items, 7)
                val subscribed = this.subscribed
                val selected = target as Callback1<*, *>
                val content = LazyItemContent(items, subscribed, selected, 2)
                // Uses the same lambda key as kind 0.
                listScope.items(n, k, type, ComposableLambdaHolder(-632812321, content, true))
                return Unit
            }
