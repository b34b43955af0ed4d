package co.dorroren.turtlemvp.model.bean;

/**
 * 相册文件夹: its path, the first image found in it and the number of its jpeg/jpg/png files.
 */
public class ImageFolder {
    private String dir;
    private String firstImagePath;
    private int count;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    /**
     * The last part of dir with its leading "/", e.g. "/turtle_pictures".
     */
    public String getName() {
        return dir.substring(dir.lastIndexOf("/"));
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
