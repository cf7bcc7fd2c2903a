// Left out of the build from src/main/java/app/ui/actions/ScreenActionHandler.kt: Compose UI internals merged into the class under invented names (pending view callbacks, focus search, text-field key input, view-interop focus); nothing in the app creates these kinds.
// The imports only these kinds used (first-commit lines 16, 21-26, 28-29, 47-48, 50-51)
import commands.KeyCommandAction
import focus.FocusDirection
import focus.FocusRequest
import focus.FocusResult
import graphics.ViewRects
import interop.FocusBounds
import interop.FocusTarget
import keyinput.KeyMapping
import keyinput.KeyRequest
import node.Owners
import selection.KeyContext
import textedit.CommitText
import textfield.KeyHandlerState
// Kinds 0-2: Compose view internals (pending callbacks, focus search, text-field key input) (first-commit lines 72-190)
            0 -> {
                val action = p1 as () -> Unit
                val pending = (receiver as ActionHost).pendingCallbacks
                // The same callback is never queued twice.
                if (action !in pending) {
                    pending.add(action)
                }
                Unit
            }

            1 -> {
                val localDirection = (p1 as FocusRequest).value
                val sourceView = receiver as ActionHost
                var moved = false
                // Directions 7 and 8 are never searched, so they always return false.
                if (localDirection != 7 && localDirection != 8) {
                    val androidDirection = FocusDirection.toAndroid(localDirection)
                        ?: error("Invalid focus direction")

                    val rect = sourceView.focusedView()?.let { ViewRects.of(it) }
                    val finder = FocusFinder.getInstance()
                    // With no focused rect, the search starts from the view's current focus
                    // instead of a rectangle.
                    val hit = if (rect == null) {
                        finder.findNextFocus(sourceView, sourceView.findFocus(), androidDirection)
                    } else {
                        finder.findNextFocusFromRect(sourceView, rect, androidDirection)
                    }

                    if (hit != null) {
                        moved = FocusDirection.isInRange(hit, androidDirection, rect)
                    }
                }
                moved
            }

            2 -> {
                val keyRequest = (p1 as KeyRequest).event
                val keyHandler = receiver as KeyHandlerState
                var handled = false

                val inputValue = when {
                    // Only key-down events that produce a printable character become committed
                    // text. Everything else falls through to the command mapping below.
                    keyRequest.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyRequest.unicodeChar) -> {
                        val rawChar = keyRequest.unicodeChar
                        val deadKeyState = keyHandler.deadKey

                        // A key with the COMBINING_ACCENT bit is a dead key. Its accent is stored
                        // and nothing is committed. The next printable key is then combined with
                        // it through getDeadChar. If no combined character exists (getDeadChar
                        // returns 0), the plain key is committed and the accent is dropped.
                        val composed = if (rawChar and KeyCharacterMap.COMBINING_ACCENT != 0) {
                            deadKeyState.pendingAccent = rawChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                            null
                        } else deadKeyState.pendingAccent?.let {
                            deadKeyState.pendingAccent = null
                            KeyCharacterMap.getDeadChar(it, rawChar).let { c -> if (c == 0) null else c }
                                ?: rawChar
                        } ?: rawChar

                        if (composed != null) CommitText(
                            StringBuilder().appendCodePoint(composed).toString(),
                            1
                        ) else null
                    }

                    else -> null
                }

                val selectionState = keyHandler.selectionState
                val ime = keyHandler.editable

                if (inputValue != null) {
                    if (ime) {
                        keyHandler.applyCommands(listOf(inputValue))
                        selectionState.cachedX = null
                        handled = true
                    }
                } else if (KeyMapping.kind(keyRequest) == 2) {
                    val command = keyHandler.commandMap.commandFor(keyRequest)
                    if (command != 0) {
                        // commands 18..25 and 44..48 change the text and need an editable field
                        val editsText = when (command) {
                            in 1..17, in 26..43 -> false
                            in 18..25, in 44..48 -> true
                            else -> throw NullPointerException()
                        }
                        // Commands that only move the cursor or selection run even on a field that
                        // is not editable. Text-changing commands need ime to be true.
                        if (!editsText || ime) {
                            // consumed starts true, so the key counts as handled unless the
                            // command clears the flag.
                            val consumed = Ref.BooleanRef().also { it.element = true }
                            val keyAction = KeyCommandAction(command, keyHandler, consumed)
                            val layout = keyHandler.textState.layoutResult()
                            val textValue = keyHandler.textValue
                            val offsetMapping = keyHandler.offsetMapping

                            val ctx = KeyContext(textValue, offsetMapping, layout, selectionState)
                            val text = ctx.text
                            keyAction.invoke(ctx)

                            // onValueChange is only called when the command actually changed the
                            // text or the selection.
                            if (ctx.selection != textValue.selection || text != textValue.text) {
                                val newState = textValue.copy(text, ctx.selection)
                                keyHandler.onValueChange.invoke(newState)
                            }
                            // The next undo snapshot is forced after every command that ran,
                            // whether or not it changed anything.
                            keyHandler.undoState?.forceNextSnapshot = true
                            handled = consumed.element
                        }
                    }
                }
                handled
            }

// Kinds 19 and 20: view-interop focus (first-commit lines 508-559)
            19 -> {
                val direction = (p1 as FocusRequest).value
                with(receiver as FocusTarget) {
                    val view = FocusBounds.resolveView(this)
                    // A view that already holds or contains focus accepts the move. Otherwise it
                    // is accepted only when the view lies in range from the owner's focused
                    // bounds.
                    if (!view.isFocused && !view.hasFocus()) {
                        val owner = (Owners.ownerOf(this) as ActionHost).focusOwner
                        val hostView = Owners.ownerOf(this) as View
                        if (FocusDirection.isInRange(
                                view,
                                FocusDirection.toAndroid(direction),
                                FocusBounds.rectOf(owner, hostView, view)
                            )
                        ) FocusResult.Default else FocusResult.Cancel
                    } else FocusResult.Default
                }
            }

            20 -> {
                val direction = (p1 as FocusRequest).value
                with(receiver as FocusTarget) {
                    val view = FocusBounds.resolveView(this)
                    if (!view.hasFocus()) FocusResult.Default else {
                        val owner = (Owners.ownerOf(this) as ActionHost).focusOwner
                        val hostView = Owners.ownerOf(this) as View
                        if (view is ViewGroup) {
                            val boundsRect = FocusBounds.rectOf(owner, hostView, view)
                            // An unmapped direction falls back to FOCUS_DOWN.
                            val searchDir = FocusDirection.toAndroid(direction) ?: View.FOCUS_DOWN
                            val searchFinder = FocusFinder.getInstance()
                            val focused = focusedChild
                            val nextFocused = if (focused != null) {
                                searchFinder.findNextFocus(hostView as ViewGroup, focused, searchDir)
                            } else {
                                searchFinder.findNextFocusFromRect(hostView as ViewGroup, boundsRect, searchDir)
                            }
                            // Focus moves inside this view only when the next target is one of its
                            // descendants. Otherwise the host view must take focus, and a refusal
                            // is an error.
                            if (nextFocused != null && FocusBounds.contains(view, nextFocused)) {
                                nextFocused.requestFocus(searchDir, boundsRect)
                                FocusResult.Cancel
                            } else if (hostView.requestFocus()) FocusResult.Default
                            else error("host view did not take focus")
                        } else if (hostView.requestFocus()) FocusResult.Default
                        else error("host view did not take focus")
                    }
                }
            }

