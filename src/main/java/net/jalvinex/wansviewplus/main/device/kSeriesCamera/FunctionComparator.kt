package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

/**
 * Wraps a two-argument function as a Comparator for sortedWith.
 */
class FunctionComparator(private val function: (left: GroupListBean.GroupInfo, right: GroupListBean.GroupInfo) -> Int) : Comparator<GroupListBean.GroupInfo> {

	/**
	 * Compares its two arguments for order. Returns zero if the arguments are equal,
	 * a negative number if the first argument is less than the second, or a positive number
	 * if the first argument is greater than the second.
	 */
	override fun compare(o1: GroupListBean.GroupInfo?, o2: GroupListBean.GroupInfo?): Int {
		// A null element throws here, so lists must hold no nulls.
		return function(o1!!, o2!!)
	}

}
