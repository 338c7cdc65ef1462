/*
 * Holds the state of one item in the rate-experience list: the adapter view type, the walk issue
 * shown, and the user's rating, block choice, checked issues and dog details. The three
 * constructors fill progressively more fields. Fields not passed keep their defaults: rating 0, no
 * block, null set and lists. viewType and walkIssueData are fixed once built, while the other
 * fields stay writable to record later input.
 */
package com.galtara.walker.model.rateWag

import com.galtara.walker.adapters.RateWagExperienceAdapter
import java.util.TreeSet

class RateExperienceModel {
    var viewType: RateWagExperienceAdapter.ViewType
        private set
    var walkIssueData: RateWalkIssueData? = null
        private set
    var pawRating = 0f
    var shouldBlockOwner = false
    /**
     * The TreeSet keeps checked issue ids sorted and free of duplicates.
     */
    var checkedWalkIssueSet: TreeSet<Int>? = null
    var dogImageList: List<String>? = null
    var dogNameList: List<String>? = null
    var shouldVisibleWalkIssueData = false

    /**
     * viewType has a default ahead of shouldVisible, so a caller leaving it out must pass
     * shouldVisible by name.
     */
    constructor(
        viewType: RateWagExperienceAdapter.ViewType = RateWagExperienceAdapter.ViewType.GROUP_BODY,
        shouldVisible: Boolean
    ) {
        this.viewType = viewType;
        shouldVisibleWalkIssueData = shouldVisible;
    }

    constructor(
        walkIssueData: RateWalkIssueData?,
        viewType: RateWagExperienceAdapter.ViewType = RateWagExperienceAdapter.ViewType.GROUP_BODY,
        shouldVisible: Boolean
    ) {
        this.walkIssueData = walkIssueData;
        this.viewType = viewType;
        shouldVisibleWalkIssueData = shouldVisible;
    }

    /**
     * currentRating is stored in pawRating, and the set and lists are kept by reference, not
     * copied.
     */
    constructor(
        walkIssueData: RateWalkIssueData?,
        viewType: RateWagExperienceAdapter.ViewType = RateWagExperienceAdapter.ViewType.GROUP_BODY,
        currentRating: Float,
        checkedWalkIssueSet: TreeSet<Int>?,
        dogImageList: List<String>?,
        dogNameList: List<String>?,
        shouldBlockOwner: Boolean,
        shouldVisible: Boolean
    ) {
        this.walkIssueData = walkIssueData;
        this.viewType = viewType;
        pawRating = currentRating;
        this.checkedWalkIssueSet = checkedWalkIssueSet;
        this.dogImageList = dogImageList;
        this.dogNameList = dogNameList;
        this.shouldBlockOwner = shouldBlockOwner;
        shouldVisibleWalkIssueData = shouldVisible;
    }
}
