package unnamed

/**
 * Holds the "TestTagsAsResourceId" property key, merged by keeping the first value.
 */
@PublishedApi
internal object FeatureFlags {
    /**
     * When values are merged, the first one is kept and later ones are dropped.
     */
    val testTagsAsResourceId = zb3(id = "TestTagsAsResourceId", mergePolicy = KeepFirstPolicy)
}
