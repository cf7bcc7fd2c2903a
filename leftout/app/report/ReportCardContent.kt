// Left out of the build from src/main/java/app/report/ReportCardContent.kt: the next-suggestion card's schedule button calls ReportFragment.onScheduleNext, whose schedule-reminder flow (ScheduleTimeListener, the view model's schedule, PermissionHelper) exists nowhere.
// The next-suggestion card, ReportCardContent's else branch (first-commit lines 126-152)
    else -> {
        Text(
            text = stringResource(R.string.suggestion_next),
            fontSize = 18.sp,
            fontWeight = Y0.t_2.E
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = viewModel.nextSuggestion.value,
            color = ThemeColors.palette.textPrimary,
            fontSize = 16.sp
        )
        if (viewModel.nextSuggestionDetail.value.isNotEmpty()) {
            Spacer(Modifier.height(2.dp))
            Text(
                text = viewModel.nextSuggestionDetail.value,
                color = ThemeColors.palette.textSecondary,
                fontSize = 13.sp
            )
        }
        Spacer(Modifier.height(14.dp))
        PrimaryButton(
            text = "📅 " + stringResource(R.string.schedule),
            modifier = Modifier.fillMaxWidth(),
            onClick = remember(fragment) { fragment::onScheduleNext },
        )
    }
