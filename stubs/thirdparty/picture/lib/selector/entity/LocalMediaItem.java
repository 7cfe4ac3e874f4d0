// Stand-in of a picture-selector library's media entity (imported by app.util.AppUtils under a
// renamed name; no served library holds it so): AppUtils only hands it on to a preview source.
package thirdparty.picture.lib.selector.entity;

public class LocalMediaItem {
}
