package app.explore

/**
 * How an explore section is laid out: a hero card, a grid of groups, a horizontal row of program cards or a
 * vertical list of program rows. The screen (com.bumptech.glide.exploreScreen) picks the layout by this order.
 */
enum class BodyHotspot { HERO, CATEGORY_GRID, CAROUSEL, LIST }
