package lifecycle

/** An owner of view-model objects, kept by key in [objects]. */
open class ViewModelOwner {
    val objects = HashMap<String, Any>()
}
