/*
 * Holds the running and finished ActivityEntity lists of one group, an isActive flag that
 * ActivityEntity sets when it moves an ended entity across, and a free-form tag map private to the
 * group. The List-typed getters return the same mutable instances, so callers see later moves
 * without fetching again.
 */
package com.example.obs.player.vm

data class ActivityGroup(internal val activities: MutableList<ActivityEntity> = mutableListOf(), internal val overActivities: MutableList<ActivityEntity> = mutableListOf()) {
    var isActive: Boolean = false
        internal set

    fun getActivities(): List<ActivityEntity> {
        return activities
    }

    fun getOverActivities(): List<ActivityEntity> {
        return overActivities
    }

    /**
     * Returns null for an index outside activities instead of throwing.
     */
    fun getActivity(index: Int): ActivityEntity? {
        return activities.getOrNull(index)
    }

    //每个分组之间这个map都是独立的，因此可以放点特殊标记，通过tag去读取
    private var tagMap: MutableMap<String, Any?> = mutableMapOf()

    fun getTag(key: String): Any? {
        return tagMap[key]
    }

    fun setTag(key: String, value: Any?) {
        tagMap[key] = value
    }

    fun getActivityCount(): Int {
        return activities.size
    }

    /**
     * Equality and hashCode cover only the two lists and ignore isActive and the tags; list
     * equality in turn uses ActivityEntity's hoverButton-based equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityGroup) return false

        if (activities != other.activities) return false
        if (overActivities != other.overActivities) return false

        return true
    }

    override fun hashCode(): Int {
        var result = activities.hashCode()
        result = 31 * result + overActivities.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivityGroup(activities=$activities, overActivities=$overActivities)"
    }
}
