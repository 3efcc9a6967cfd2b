package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyKey

/**
 * Holds the "TestTagsAsResourceId" property key, merged by keeping the first value.
 */
@PublishedApi
internal object FeatureFlags {
    /**
     * When values are merged, the first one is kept and later ones are dropped.
     */
    val testTagsAsResourceId = SemanticsPropertyKey<Boolean>(name = "TestTagsAsResourceId", mergePolicy = KeepFirstPolicy)
}
