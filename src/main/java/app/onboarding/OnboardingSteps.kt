/*
 * Defines the font family for onboarding text and builds the whole onboarding questionnaire as an
 * ordered list of step descriptions with their localized texts. OnboardingSteps reads every title,
 * option label, feedback text and slider label from the given Resources through the small string
 * extension at the end, so the list it returns holds resolved strings. The steps fall into four
 * numbered sections. Each section opens with a SECTION step whose subtitle matches the
 * progressIndex of the questions after it. Question steps carry a key that identifies their
 * answer, while informational and closing steps carry none.
 */
package app.onboarding

import android.content.res.Resources
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import mint.woman.female.workout.R

/**
 * Maps each requested weight to a bundled font resource. Light and Normal both use inter_regular,
 * while Medium and SemiBold have their own Inter files. Bold, ExtraBold and Black all share
 * g1_black, so text styled Bold and text styled Black render identically. Weights missing from the
 * list, such as Thin, do not fail: Compose's font matching resolves them to a nearby listed
 * weight. As a top-level val, the family is built once, when the file's class is first loaded, and
 * every caller shares it.
 */
val fontFamily = FontFamily(
    listOf(
        Font(R.font.inter_regular, FontWeight.Light),
        Font(R.font.inter_regular, FontWeight.Normal),
        Font(R.font.inter_medium, FontWeight.Medium),
        Font(R.font.inter_semibold, FontWeight.SemiBold),
        Font(R.font.g1_black, FontWeight.Bold),
        Font(R.font.g1_black, FontWeight.ExtraBold),
        Font(R.font.g1_black, FontWeight.Black)
    )
)

/**
 * Builds the ordered list of onboarding steps, resolving their texts from [resources].
 */
fun OnboardingSteps(resources: Resources): List<OnboardStep> = run {

    // Every r.string call below runs at once while the list is built. Each call to OnboardingSteps
    // therefore does one lookup per text and reflects the configuration of the Resources passed
    // in. Calling it again with resources for another locale yields freshly translated steps. A
    // string id that those resources lack makes getString throw Resources.NotFoundException, which
    // aborts the whole build instead of returning a partial list.
    val r = resources

    // List order is the order of the flow. Step ids repeat: three SECTION entries use "step0", so
    // only their position tells them apart. Option ids also repeat across steps, e.g. "normal"
    // under belly, hip and leg, so an answer is identified by step key plus option id. A slider's
    // defaultIndex must stay below its stop count: frequency and activity pick index 2 of four
    // stops, and the other sliders pick 0 of three. The activity and fitness sliders reuse their
    // subtitle and body strings as their first and last stop labels, so editing those strings
    // changes both the header and the slider ends.
    listOf(
        // 1) Welcome screen
        OnboardStep(
            id = "step1",
            kind = StepKind.WELCOME,
            title = r.string(R.string.obf_step1_title),
            cta = r.string(R.string.obf_step1_cta),
            imageKey = "welcome_hero"
        ),

        // 2) Coach introduction
        OnboardStep(
            id = "step2",
            kind = StepKind.COACH,
            title = r.string(R.string.obf_step2_title),
            body = r.string(R.string.obf_step2_body),
            accent = r.string(R.string.obf_step2_accent),
            cta = r.string(R.string.obf_step2_cta),
            imageKey = "coach_mia"
        ),

        // 3) Section 1
        OnboardStep(
            id = "step0",
            kind = StepKind.SECTION,
            title = r.string(R.string.obf_step0_title),
            subtitle = "1"
        ),

        // 4) Motivation
        OnboardStep(
            id = "step3",
            kind = StepKind.CHOICE,
            progressIndex = 1,
            key = "motivation",
            title = r.string(R.string.obf_step3_title),
            options = listOf(
                ObOption("confident", r.string(R.string.obf_step3_opt_confident), emoji = "👍"),
                ObOption("stress", r.string(R.string.obf_step3_opt_stress), emoji = "🙂"),
                ObOption("health", r.string(R.string.obf_step3_opt_health), emoji = "❤️"),
                ObOption("energy", r.string(R.string.obf_step3_opt_energy), emoji = "🔋"),
                ObOption("shape", r.string(R.string.obf_step3_opt_shape), emoji = "💪"),
            )
        ),

        // 5) What is your goal (visual cards)
        OnboardStep(
            id = "step4",
            kind = StepKind.CHOICE_IMAGE,
            progressIndex = 1,
            key = "goal",
            title = r.string(R.string.obf_step4_title),
            options = listOf(
                ObOption("lose_weight", r.string(R.string.obf_step4_opt_lose_weight), imageKey = "goal_lose_weight"),
                ObOption("build_muscle", r.string(R.string.obf_step4_opt_build_muscle), imageKey = "goal_build_muscle"),
                ObOption("keep_fit", r.string(R.string.obf_step4_opt_keep_fit), imageKey = "goal_keep_fit"),
            )
        ),

        // 6) Info screen
        OnboardStep(
            id = "step5",
            kind = StepKind.INFO,
            progressIndex = 1,
            title = r.string(R.string.obf_step5_title),
            body = r.string(R.string.obf_step5_body),
            emoji = "⚖️",
            imageKey = "info_scale",
        ),

        // 7) Which area to focus on
        OnboardStep(
            id = "step6",
            kind = StepKind.FOCUS_BODY,
            progressIndex = 1,
            key = "focus",
            title = r.string(R.string.obf_step6_title),
            options = listOf(
                ObOption("arm", r.string(R.string.obf_step6_opt_arm)),
                ObOption("belly", r.string(R.string.obf_step6_opt_belly)),
                ObOption("butt", r.string(R.string.obf_step6_opt_butt)),
                ObOption("leg", r.string(R.string.obf_step6_opt_leg)),
                ObOption("full_body", r.string(R.string.obf_step6_opt_full_body)),
            )
        ),

        // 8) Body shape selection (cards with images)
        OnboardStep(
            id = "step7",
            kind = StepKind.CHOICE_IMAGE,
            progressIndex = 1,
            key = "body_shape",
            title = r.string(R.string.obf_step7_title),
            accent = r.string(R.string.obf_step7_accent),
            options = listOf(
                ObOption("medium", r.string(R.string.obf_step7_opt_medium), imageKey = "shape_medium"),
                ObOption("flabby", r.string(R.string.obf_step7_opt_flabby), imageKey = "shape_flabby"),
                ObOption("skinny", r.string(R.string.obf_step7_opt_skinny), imageKey = "shape_skinny"),
                ObOption("toned", r.string(R.string.obf_step7_opt_toned), imageKey = "shape_toned"),
            ),
        ),

        // 9) Desired body shape
        OnboardStep(
            id = "step8",
            kind = StepKind.DESIRED_BODY,
            progressIndex = 1,
            key = "desired_shape",
            title = r.string(R.string.obf_step8_title),
            accent = r.string(R.string.obf_step8_accent),
            defaultIndex = 2,
        ),

        // 10) Section 2
        OnboardStep(
            id = "step0",
            kind = StepKind.SECTION,
            title = r.string(R.string.obf_step0_title_2),
            subtitle = "2"
        ),
        OnboardStep(
            id = "step9",
            kind = StepKind.HEIGHT,
            progressIndex = 2,
            key = "height",
            title = r.string(R.string.obf_step9_title),
            hint = r.string(R.string.obf_step9_hint),
            emoji = "✨",
        ),
        OnboardStep(
            id = "step10",
            kind = StepKind.WEIGHT,
            progressIndex = 2,
            key = "weight",
            title = r.string(R.string.obf_step10_title),
            accent = r.string(R.string.obf_step10_accent),
        ),
        OnboardStep(
            id = "step10b",
            kind = StepKind.TARGET_WEIGHT,
            progressIndex = 2,
            key = "target_weight",
            title = r.string(R.string.obf_step10b_title),
            accent = r.string(R.string.obf_step10b_accent),
        ),
        OnboardStep(
            id = "step11",
            kind = StepKind.CHOICE_IMAGE,
            progressIndex = 2,
            key = "belly",
            title = r.string(R.string.obf_step11_title),
            accent = r.string(R.string.obf_step11_accent),
            options = listOf(
                ObOption("normal", r.string(R.string.obf_step11_opt_normal), imageKey = "belly_normal"),
                ObOption("mommy", r.string(R.string.obf_step11_opt_mommy), imageKey = "belly_mommy"),
                ObOption("hormonal", r.string(R.string.obf_step11_opt_hormonal), imageKey = "belly_hormonal"),
                ObOption("alcohol", r.string(R.string.obf_step11_opt_alcohol), imageKey = "belly_alcohol"),
                ObOption("stressed", r.string(R.string.obf_step11_opt_stressed), imageKey = "belly_stressed"),
            ),
        ),
        OnboardStep(
            id = "step12",
            kind = StepKind.CHOICE_IMAGE,
            progressIndex = 2,
            key = "hip",
            title = r.string(R.string.obf_step12_title),
            accent = r.string(R.string.obf_step12_accent),
            options = listOf(
                ObOption("normal", r.string(R.string.obf_step12_opt_normal), imageKey = "hip_normal"),
                ObOption("flat", r.string(R.string.obf_step12_opt_flat), imageKey = "hip_flat"),
                ObOption("saggy", r.string(R.string.obf_step12_opt_saggy), imageKey = "hip_saggy"),
                ObOption("double", r.string(R.string.obf_step12_opt_double), imageKey = "hip_double"),
                ObOption("bubble", r.string(R.string.obf_step12_opt_bubble), imageKey = "hip_bubble"),
            ),
        ),
        OnboardStep(
            id = "step13",
            kind = StepKind.CHOICE_IMAGE,
            progressIndex = 2,
            key = "leg",
            title = r.string(R.string.obf_step13_title),
            accent = r.string(R.string.obf_step13_accent),
            options = listOf(
                ObOption("normal", r.string(R.string.obf_step13_opt_normal), imageKey = "leg_normal"),
                ObOption("x", r.string(R.string.obf_step13_opt_x), imageKey = "leg_x"),
                ObOption("o", r.string(R.string.obf_step13_opt_o), imageKey = "leg_o"),
                ObOption("xo", r.string(R.string.obf_step13_opt_xo), imageKey = "leg_xo"),
            ),
        ),
        OnboardStep(
            id = "step14",
            kind = StepKind.PREDICTION,
            progressIndex = 2,
            subtitle = r.string(R.string.obf_step14_subtitle),
            body = r.string(R.string.obf_step14_body),
        ),

        // 11) Section 3
        OnboardStep(
            id = "step16",
            kind = StepKind.SECTION,
            title = r.string(R.string.obf_step16_title),
            subtitle = "3"
        ),

        // 12) What is your age
        OnboardStep(
            id = "step17",
            kind = StepKind.AGE,
            progressIndex = 3,
            key = "age",
            title = r.string(R.string.obf_step17_title),
            hint = r.string(R.string.obf_step17_hint),
            emoji = "🎂",
        ),

        // 13) Potential info
        OnboardStep(
            id = "step18",
            kind = StepKind.INFO_POTENTIAL,
            progressIndex = 3,
            title = r.string(R.string.obf_step18_title),
        ),

        // 14) Where will you workout mostly (choice with feedback)
        OnboardStep(
            id = "step19",
            kind = StepKind.CHOICE_FEEDBACK,
            progressIndex = 3,
            key = "place",
            title = r.string(R.string.obf_step19_title),
            options = listOf(
                ObOption("any", r.string(R.string.obf_step19_opt_any), emoji = "✨",
                    fbTitle = r.string(R.string.obf_step19_fb_title), fbBody = r.string(R.string.obf_step19_fb_body)),
                ObOption("bed", r.string(R.string.obf_step19_opt_bed), emoji = "🛏️",
                    fbTitle = r.string(R.string.obf_step19_fb_title), fbBody = r.string(R.string.obf_step19_fb_body_2)),
                ObOption("mat", r.string(R.string.obf_step19_opt_mat), emoji = "🧘",
                    fbTitle = r.string(R.string.obf_step19_fb_title_2), fbBody = r.string(R.string.obf_step19_fb_body_3)),
            )
        ),

        // 15) What type of workouts (choice with feedback)
        OnboardStep(
            id = "step21",
            kind = StepKind.CHOICE_FEEDBACK,
            progressIndex = 3,
            key = "workout_type",
            title = r.string(R.string.obf_step21_title),
            options = listOf(
                ObOption("no_equipment", r.string(R.string.obf_step21_opt_no_equipment), emoji = "🏋️",
                    fbTitle = r.string(R.string.obf_step21_fb_title), fbBody = r.string(R.string.obf_step21_fb_body)),
                ObOption("no_jumping", r.string(R.string.obf_step21_opt_no_jumping), emoji = "🤸",
                    fbTitle = r.string(R.string.obf_step21_fb_title), fbBody = r.string(R.string.obf_step21_fb_body_2)),
                ObOption("lying_down", r.string(R.string.obf_step21_opt_lying_down), emoji = "🛌",
                    fbTitle = r.string(R.string.obf_step21_fb_title), fbBody = r.string(R.string.obf_step21_fb_body_3)),
            )
        ),

        // 16) Which level of workouts (choice with feedback)
        OnboardStep(
            id = "step22",
            kind = StepKind.CHOICE_FEEDBACK,
            progressIndex = 3,
            key = "workout_level",
            title = r.string(R.string.obf_step22_title),
            options = listOf(
                ObOption("easy", r.string(R.string.obf_step22_opt_easy), emoji = "🙂",
                    fbTitle = r.string(R.string.obf_step22_fb_title), fbBody = r.string(R.string.obf_step22_fb_body)),
                ObOption("light_sweat", r.string(R.string.obf_step22_opt_light_sweat), emoji = "💧",
                    fbTitle = r.string(R.string.obf_step22_fb_title), fbBody = r.string(R.string.obf_step22_fb_body_2)),
                ObOption("challenging", r.string(R.string.obf_step22_opt_challenging), emoji = "🏆",
                    fbTitle = r.string(R.string.obf_step22_fb_title), fbBody = r.string(R.string.obf_step22_fb_body_3)),
            )
        ),

        // 17) 7 minutes is enough
        OnboardStep(
            id = "step25",
            kind = StepKind.INFO,
            progressIndex = 3,
            title = r.string(R.string.obf_step25_title),
            body = r.string(R.string.obf_step25_body),
            emoji = "⏱️",
            imageKey = "info_7min",
        ),

        // 18) Training calendar + workout frequency
        OnboardStep(
            id = "step26",
            kind = StepKind.SLIDER,
            progressIndex = 3,
            key = "frequency",
            title = r.string(R.string.obf_step26_title),
            subtitle = r.string(R.string.obf_step26_subtitle),
            body = r.string(R.string.obf_step26_body),
            defaultIndex = 2,
            chart = ChartKind.CALENDAR,
            stops = listOf(
                ObSliderStop(r.string(R.string.obf_step26_stop0), r.string(R.string.obf_step26_stop0_desc)),
                ObSliderStop(r.string(R.string.obf_step26_stop1), r.string(R.string.obf_step26_stop1_desc)),
                ObSliderStop(r.string(R.string.obf_step26_stop2), r.string(R.string.obf_step26_stop2_desc)),
                ObSliderStop(r.string(R.string.obf_step26_stop3), r.string(R.string.obf_step26_stop3_desc)),
            )
        ),

        // 19) Discomfort multi-select
        OnboardStep(
            id = "step27",
            kind = StepKind.MULTI_CHOICE,
            progressIndex = 3,
            key = "discomfort",
            title = r.string(R.string.obf_step27_title),
            options = listOf(
                ObOption("none", r.string(R.string.obf_step27_opt_none), "👌"),
                ObOption("back", r.string(R.string.obf_step27_opt_back), "🦴"),
                ObOption("arm", r.string(R.string.obf_step27_opt_arm), "💪"),
                ObOption("knee", r.string(R.string.obf_step27_opt_knee), "🦵"),
                ObOption("heart", r.string(R.string.obf_step27_opt_heart), "🫀"),
                ObOption("other", r.string(R.string.obf_step27_opt_other), "➕"),
            )
        ),

        // 20) Prediction
        OnboardStep(
            id = "step28",
            kind = StepKind.PREDICTION,
            progressIndex = 3,
            subtitle = r.string(R.string.obf_step28_subtitle),
        ),

        // 21) Section 4
        OnboardStep(
            id = "step0",
            kind = StepKind.SECTION,
            title = r.string(R.string.obf_step0_title_3),
            subtitle = "4"
        ),

        // 22) Typical day
        OnboardStep(
            id = "step29",
            kind = StepKind.CHOICE,
            progressIndex = 4,
            key = "typical_day",
            title = r.string(R.string.obf_step29_title),
            options = listOf(
                ObOption("seated", r.string(R.string.obf_step29_opt_seated), "🖥️"),
                ObOption("home", r.string(R.string.obf_step29_opt_home), "🏠"),
                ObOption("walking", r.string(R.string.obf_step29_opt_walking), "👣"),
                ObOption("feet", r.string(R.string.obf_step29_opt_feet), "🚶"),
            )
        ),

        // 23) Your physical activity (slider)
        OnboardStep(
            id = "step30",
            kind = StepKind.SLIDER,
            progressIndex = 4,
            key = "activity",
            title = r.string(R.string.obf_step30_title),
            subtitle = r.string(R.string.obf_step30_subtitle),
            body = r.string(R.string.obf_step30_body),
            defaultIndex = 2,
            chart = ChartKind.PLANK,
            stops = listOf(
                ObSliderStop(r.string(R.string.obf_step30_subtitle), r.string(R.string.obf_step30_stop0_desc)),
                ObSliderStop(r.string(R.string.obf_step30_stop1), r.string(R.string.obf_step30_stop1_desc)),
                ObSliderStop(r.string(R.string.obf_step30_stop2), r.string(R.string.obf_step30_stop2_desc)),
                ObSliderStop(r.string(R.string.obf_step30_body), r.string(R.string.obf_step30_stop3_desc)),
            )
        ),

        // 24) Your fitness level (slider)
        OnboardStep(
            id = "step31",
            kind = StepKind.SLIDER,
            progressIndex = 4,
            key = "fitness",
            title = r.string(R.string.obf_step31_title),
            subtitle = r.string(R.string.obf_step31_subtitle),
            body = r.string(R.string.obf_step31_body),
            defaultIndex = 0,
            chart = ChartKind.GAUGE,
            stops = listOf(
                ObSliderStop(r.string(R.string.obf_step31_subtitle), r.string(R.string.obf_step31_stop0_desc)),
                ObSliderStop(r.string(R.string.obf_step31_stop1), r.string(R.string.obf_step31_stop1_desc)),
                ObSliderStop(r.string(R.string.obf_step31_body), r.string(R.string.obf_step31_stop2_desc)),
            )
        ),

        // 25) Testimonial
        OnboardStep(
            id = "step32",
            kind = StepKind.TESTIMONIAL,
            progressIndex = 4,
            title = r.string(R.string.obf_step32_title),
            accent = r.string(R.string.obf_step32_accent),
        ),

        // 26) Flexibility level (slider)
        OnboardStep(
            id = "step33",
            kind = StepKind.SLIDER,
            progressIndex = 4,
            key = "flexibility",
            title = r.string(R.string.obf_step33_title),
            subtitle = r.string(R.string.obf_step33_subtitle),
            body = r.string(R.string.obf_step33_body),
            hint = r.string(R.string.obf_step33_hint),
            defaultIndex = 0,
            chart = ChartKind.REACH,
            stops = listOf(
                ObSliderStop(r.string(R.string.obf_step33_stop0), r.string(R.string.obf_step33_stop0_desc)),
                ObSliderStop(r.string(R.string.obf_step33_stop1), r.string(R.string.obf_step33_stop1_desc)),
                ObSliderStop(r.string(R.string.obf_step33_stop2), r.string(R.string.obf_step33_stop2_desc)),
            )
        ),

        // 27) Aerobic exercise capacity (slider)
        OnboardStep(
            id = "step34",
            kind = StepKind.SLIDER,
            progressIndex = 4,
            key = "aerobic",
            title = r.string(R.string.obf_step34_title),
            subtitle = r.string(R.string.obf_step34_subtitle),
            body = r.string(R.string.obf_step34_body),
            hint = r.string(R.string.obf_step34_hint),
            defaultIndex = 0,
            chart = ChartKind.STAIRS,
            stops = listOf(
                ObSliderStop(r.string(R.string.obf_step34_stop0), r.string(R.string.obf_step34_stop0_desc)),
                ObSliderStop(r.string(R.string.obf_step34_stop1), r.string(R.string.obf_step34_stop1_desc)),
                ObSliderStop(r.string(R.string.obf_step34_stop2), r.string(R.string.obf_step34_stop2_desc)),
            )
        ),

        // 28) Statement about the body
        OnboardStep(
            id = "step35",
            kind = StepKind.STATEMENT,
            progressIndex = 4,
            key = "statement_body",
            title = r.string(R.string.obf_step35_title),
            body = r.string(R.string.obf_step35_body),
            imageKey = "statement_mirror",
        ),

        // 29) Statement
        OnboardStep(
            id = "step36",
            kind = StepKind.STATEMENT,
            progressIndex = 4,
            key = "statement_choice",
            title = r.string(R.string.obf_step36_title),
            body = r.string(R.string.obf_step36_body),
            imageKey = "statement_unsure",
        ),

        // 30) Statement about giving up
        OnboardStep(
            id = "step37",
            kind = StepKind.STATEMENT,
            progressIndex = 4,
            key = "statement_give_up",
            title = r.string(R.string.obf_step37_title),
            body = r.string(R.string.obf_step37_body),
            imageKey = "statement_give_up",
        ),

        // 31) Community info
        OnboardStep(
            id = "step38",
            kind = StepKind.INFO,
            progressIndex = 4,
            title = r.string(R.string.obf_step38_title),
            subtitle = r.string(R.string.obf_step38_subtitle),
            body = r.string(R.string.obf_step38_body),
            emoji = "👭",
            imageKey = "info_community",
        ),

        // 32) What you look forward to celebrating
        OnboardStep(
            id = "step39",
            kind = StepKind.CHOICE,
            progressIndex = 4,
            key = "celebrate",
            title = r.string(R.string.obf_step39_title),
            options = listOf(
                ObOption("clothes", r.string(R.string.obf_step39_opt_clothes), emoji = "👕"),
                ObOption("vacation", r.string(R.string.obf_step39_opt_vacation), emoji = "🏝️"),
                ObOption("photos", r.string(R.string.obf_step39_opt_photos), emoji = "📷"),
                ObOption("concert", r.string(R.string.obf_step39_opt_concert), emoji = "🎸"),
                ObOption("other", r.string(R.string.obf_step39_opt_other), emoji = "💬"),
            )
        ),

        // 33) How you feel
        OnboardStep(
            id = "step40",
            kind = StepKind.CHOICE,
            progressIndex = 4,
            key = "feeling",
            title = r.string(R.string.obf_step40_title),
            options = listOf(
                ObOption("proud", r.string(R.string.obf_step40_opt_proud), emoji = "👍"),
                ObOption("energy", r.string(R.string.obf_step40_opt_energy), emoji = "🔋"),
                ObOption("healthy", r.string(R.string.obf_step40_opt_healthy), emoji = "🙂"),
                ObOption("happy", r.string(R.string.obf_step40_opt_happy), emoji = "👗"),
                ObOption("less_worry", r.string(R.string.obf_step40_opt_less_worry), emoji = "⚖️"),
            )
        ),

        // 34) Before/after info (image + text)
        OnboardStep(
            id = "step41",
            kind = StepKind.INFO,
            progressIndex = 4,
            title = r.string(R.string.obf_step41_title),
            body = r.string(R.string.obf_step41_body),
            imageKey = "info_before_after",
        ),

        // 35) Full screen yes/no goal questions
        OnboardStep(
            id = "step42",
            kind = StepKind.FULL_YES_NO,
            progressIndex = 4,
            key = "want_lose_weight",
            title = r.string(R.string.obf_step42_title),
            imageKey = "full_lose_weight",
        ),
        OnboardStep(
            id = "step43",
            kind = StepKind.FULL_YES_NO,
            progressIndex = 4,
            key = "want_attractive",
            title = r.string(R.string.obf_step43_title),
            imageKey = "full_active",
        ),
        OnboardStep(
            id = "step44",
            kind = StepKind.FULL_YES_NO,
            progressIndex = 4,
            key = "want_healthy",
            title = r.string(R.string.obf_step44_title),
            imageKey = "full_healthy",
        ),

        // 36) Generating plan
        OnboardStep(
            id = "step45",
            kind = StepKind.GENERATING,
            title = r.string(R.string.obf_step45_title),
            subtitle = r.string(R.string.obf_step45_subtitle),
        ),

        // 37) Plan result
        OnboardStep(
            id = "step46",
            kind = StepKind.PLAN_RESULT,
            title = r.string(R.string.obf_step46_title),
            cta = r.string(R.string.obf_step46_cta),
        ),

        // 38) Trial intro
        OnboardStep(
            id = "step47",
            kind = StepKind.TRIAL_INTRO,
            title = r.string(R.string.obf_step47_title),
            accent = r.string(R.string.obf_step47_accent),
        ),
    )
}

/**
 * Delegates to Resources.getString, which returns the raw text for this Resources instance's
 * current configuration and leaves any format placeholders unexpanded. Because it is an extension
 * on the platform class, it works on any Resources, not only the one passed to OnboardingSteps. An
 * unknown id throws Resources.NotFoundException.
 */
fun Resources.string(id: Int): String = getString(id)
