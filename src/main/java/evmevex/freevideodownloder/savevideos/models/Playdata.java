package evmevex.freevideodownloder.savevideos.models;

import java.io.Serializable;

/**
 * Reply of the qureka-ad request (APIQuereka). Nothing reads its fields.
 */
public class Playdata implements Serializable {
}
