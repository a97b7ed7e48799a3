package unnamed;

/**
 * Node with a mutable id and parent. createChild builds a ChildNode by default, and subclasses
 * implement attach.
 */
public abstract class TreeNode {
    public long id;
    public TreeNode parent;

    public TreeNode(long id) {
        this.id = id;
    }

    public TreeNode createChild(long id) {
        return new ChildNode(id);
    }

    public abstract void attach(TreeNode child);
}
