package unnamed

/** One intro page: its title, text and picture. */
data class IntroSlide(val title: String, val description: String, val image: Int)
