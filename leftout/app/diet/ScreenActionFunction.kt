// Left out of the build from src/main/java/app/diet/ScreenActionFunction.kt: kind 10, a function reference on Compose UI's internal AndroidComposeView (L0.y_2) merged into the class; nothing in the app creates this kind, and the class is internal to compose-ui.
// Kind 10 (first-commit lines 132-134)
            10 -> {
                (this.receiver as L0.y_2).v()
            }
