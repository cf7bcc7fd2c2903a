// Left out of the build from src/main/java/app/home/ui/HomeListBuilder.kt: kind 1, an onboarding option list (OnboardViewModel.items, OnboardStepItem) that the onboarding screens draw with their own code, and kind 3, compose-runtime-saveable's private SaveableStateHolderImpl registration; nothing in the app creates these kinds.
// The imports only kind 1 used (first-commit lines 7-8)
import app.onboard.OnboardStep
import app.onboarding.OnboardViewModel
// Kind 1: the onboarding option list (first-commit lines 37-46)
            1 -> {
                val scope = p1 as LazyListScope
                val viewModel = captured0 as OnboardViewModel
                val selected = captured1 as Set<*>
                val step = captured2 as OnboardStep
                scope.items(viewModel.items) { item ->
                    OnboardStepItem(item, selected, step, viewModel)
                }
                Unit
            }
// Kind 3 (the else branch): compose-runtime-saveable's registry registration (first-commit lines 55-67)
            else -> {
                // Registers a saveable state registry for a key and rejects duplicate keys.
                val holder = captured0 as i0.f_2
                val key = captured1
                // A key that is already present throws IllegalArgumentException before anything is
                // removed or stored.
                require(!holder.b.b(key)) { "Key $key was used multiple times " }
                holder.a.remove(key)
                val registry = captured2 as i0.k_2
                holder.b.k(key, registry)
                // Kinds 0 to 2 return Unit, while this branch returns whatever this call returns.
                i0.e_2(holder, key, registry, 0)
            }
