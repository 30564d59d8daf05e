// Stand-in for the extension core library's StringHelper, which no registry serves.
package ci.gouv.dgbf.extension.core;

import java.io.Serializable;

public class StringHelper implements Serializable {

}
