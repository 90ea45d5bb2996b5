/*
 * Pairs a string payload with an integer code, both set in the constructor.
 */
package evmevex.freevideodownloder.savevideos.models;

public class EventData {
    public String data;
    public int code;
    public EventData(String data,int code){
        this.data = data;
        this.code = code;
    }
}
