/*
 * Immutable pair of a page index and its label.
 */
package unnamed

class PageState(val pageIndex: Int, val label: String) {

    companion object

}
