package co.dorroren.turtlemvp.ui.base;

/**
 * View 基类
 */
public interface IBaseView {

	/**
	 * 网络请求失败调用方法
	 */
	void networkError();

}
