// Stand-in for the extension core library's CollectionHelper, which no registry serves.
package ci.gouv.dgbf.extension.core;

public class CollectionHelper {

}
