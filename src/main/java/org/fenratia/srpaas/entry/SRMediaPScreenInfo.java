/*
 * Plain value for one screen of a multi-screen stream: an id and an integer type code, printable
 * and cloneable.
 */
package org.fenratia.srpaas.entry;

//码流多屏的Info
public class SRMediaPScreenInfo implements Cloneable{
	private int screenid;
	private int screentype;// 0 普通码流（用于演讲方）
	                       // 1 多屏码流，多屏逻辑1
	                       // 2 多屏码流，多屏逻辑2 含扩展 3
	// 含扩展，只有演讲方接收含扩展后的，其余人都接收合屏
	// 其他待定

	public int getScreenid() {
		return screenid;
	}

	public int getScreentype() {
		return screentype;
	}

	public void setScreenid(int screenid) {
		this.screenid = screenid;
	}

	public void setScreentype(int screentype) {
		this.screentype = screentype;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("SRMediaPScreenInfo:{");
		builder.append("screenid:").append(screenid).append(", ").append("screentype:").append(
				screentype).append("}");
		return builder.toString();
	}

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Both fields are primitives, so the field-by-field copy from Object.clone is already a
        // fully independent copy.
        return super.clone();
    }
}
