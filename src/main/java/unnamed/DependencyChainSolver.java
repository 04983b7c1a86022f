/*
 * Resolves a barrier's position from the positions of the widgets it references, as one run in a
 * graph of linked layout nodes. buildDependencies links the barrier's start node to the start or
 * end node of each referenced widget's horizontal or vertical run, chosen by barrier type, and
 * makes the barrier widget's own run nodes depend on it. update takes the smallest or largest
 * target value, adds the margin and resolves the start node, and applyToWidget copies that value
 * into x or y. The start node's target list is filled by buildDependencies and read by update, so
 * wiring must come first.
 */
package unnamed;

import java.util.ArrayList;

public final class DependencyChainSolver extends LayoutRun {
    /**
     * Makes target depend on this run's start node, which is the mirror image of how referenced
     * widgets are linked in buildDependencies, where the start node depends on them.
     */
    public final void addDependency(LayoutNode target) {
        this.startNode.dependents.add(target);
        target.targets.add(this.startNode);
    }

    @Override // unnamed.LayoutRun
    public final void update(NodeLink link) {
        BarrierWidget barrier = (BarrierWidget) this.widget;
        int type = barrier.barrierType;
        LayoutNode node = this.startNode;
        ArrayList targets = node.targets;
        int size = targets.size();
        int max = 0;
        int min = -1;
        int i = 0;
        while (i < size) {
            Object target = targets.get(i);
            i++;
            int value = ((LayoutNode) target).value;
            // Because -1 means unset, the first target always seeds the minimum whatever its
            // value.
            if (min == -1 || value < min) {
                min = value;
            }
            if (max < value) {
                max = value;
            }
        }
        // Types 0 and 2 follow the smallest target position, the others the largest.
        if (type != 0 && type != 2) {
            node.resolve(max + barrier.margin);
            return;
        }
        node.resolve(min + barrier.margin);
    }

    @Override // unnamed.LayoutRun
    public final void buildDependencies() {
        LayoutWidget current = this.widget;
        if (current instanceof BarrierWidget) {
            LayoutNode node = this.startNode;
            node.delegated = true;
            BarrierWidget barrier = (BarrierWidget) current;
            int type = barrier.barrierType;
            boolean allowsGone = barrier.allowsGoneWidget;
            // Types 0 and 1 link to horizontal runs and types 2 and 3 to vertical runs. Even types
            // use each child's start node and odd types its end node, and node.type records 4 to 7
            // to match. Any other type returns without linking anything and keeps the earlier
            // node.type.
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type == 3) {
                            node.type = 7;
                            for (int i = 0; i < barrier.widgetCount; i++) {
                                LayoutWidget child = barrier.widgets[i];
                                // Children with visibility 8 are skipped unless the barrier allows
                                // gone widgets, so they never become targets and never feed the
                                // minimum or maximum in update.
                                if (allowsGone || child.visibility != 8) {
                                    VerticalLayoutRun run = child.verticalRun;
                                    LayoutNode target = run.endNode;
                                    target.dependents.add(node);
                                    node.targets.add(target);
                                }
                            }
                            // The barrier widget's own vertical start and end nodes become
                            // dependents of its start node.
                            addDependency(this.widget.verticalRun.startNode);
                            addDependency(this.widget.verticalRun.endNode);
                            return;
                        }
                        return;
                    }
                    node.type = 6;
                    for (int i = 0; i < barrier.widgetCount; i++) {
                        LayoutWidget child = barrier.widgets[i];
                        if (allowsGone || child.visibility != 8) {
                            VerticalLayoutRun run = child.verticalRun;
                            LayoutNode target = run.startNode;
                            target.dependents.add(node);
                            node.targets.add(target);
                        }
                    }
                    addDependency(this.widget.verticalRun.startNode);
                    addDependency(this.widget.verticalRun.endNode);
                    return;
                }
                node.type = 5;
                for (int i = 0; i < barrier.widgetCount; i++) {
                    LayoutWidget child = barrier.widgets[i];
                    if (allowsGone || child.visibility != 8) {
                        HorizontalLayoutRun run = child.horizontalRun;
                        LayoutNode target = run.endNode;
                        target.dependents.add(node);
                        node.targets.add(target);
                    }
                }
                addDependency(this.widget.horizontalRun.startNode);
                addDependency(this.widget.horizontalRun.endNode);
                return;
            }
            node.type = 4;
            for (int i = 0; i < barrier.widgetCount; i++) {
                LayoutWidget child = barrier.widgets[i];
                if (allowsGone || child.visibility != 8) {
                    HorizontalLayoutRun run = child.horizontalRun;
                    LayoutNode target = run.startNode;
                    target.dependents.add(node);
                    node.targets.add(target);
                }
            }
            addDependency(this.widget.horizontalRun.startNode);
            addDependency(this.widget.horizontalRun.endNode);
        }
    }

    @Override // unnamed.LayoutRun
    public final void applyToWidget() {
        LayoutWidget current = this.widget;
        if (current instanceof BarrierWidget) {
            int type = ((BarrierWidget) current).barrierType;
            if (type == 0 || type == 1) {
                current.x = this.startNode.value;
            } else {
                current.y = this.startNode.value;
            }
        }
    }

    @Override // unnamed.LayoutRun
    public final void clear() {
        this.runGroup = null;
        this.startNode.clear();
    }

    @Override // unnamed.LayoutRun
    public final boolean supportsWrap() {
        return false;
    }

    public DependencyChainSolver(LayoutWidget widget) {
        super(widget);
    }
}
