package co.dorroren.turtlemvp.model.bean.http;

/**
 * Answer of the turtle server; resultCode 0 means the call succeeded.
 */
public class ResultBean {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }
}
