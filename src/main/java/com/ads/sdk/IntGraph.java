package com.ads.sdk;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Vector;

/**
 * Directed graph over vertices 0..vertexCount-1, stored as adjacency lists.
 */
public class IntGraph {
    public int vertexCount;
    public List<Integer>[] adjacency;

    /**
     * Creates a dependency graph with a given number of vertices.
     * @param vertexCount number of vertices in the graph.
     */
    public IntGraph(int vertexCount) {
        this.vertexCount = vertexCount;
        adjacency = new ArrayList[this.vertexCount];
        for(int i=0; i<this.vertexCount; i++){
            adjacency[i] = new ArrayList<Integer>();
        }
    }

    /**
     * Returns a topologically sorted list of dependencies,
     * based on provided 'must be after' info.
     * @return vertices numbers sorted based on dependencies.
     */
    public Vector<Integer> topologicalSort(){

        int[] inDegree = new int[vertexCount];
        //first provide inDegrees for all vertices to be '0'
        //in order to make it easy to run the loop in linear time

        //scanning all edges
        for(int i=0; i<vertexCount; i++){
            List<Integer> alist = adjacency[i];
            for( Integer v: alist){
                //increasing inDegree of connected vertex by 1:
                inDegree[v]++;
            }
        }

        Queue<Integer> q = new LinkedList<Integer>();
        for(int i=0; i<vertexCount; i++){
            if(inDegree[i] == 0){
                //if 'indegree' is 0 add the vertex to the queue
                q.add(i);
            }
        }

        int cnt = 0;
        Vector<Integer> topOrder = new Vector<Integer>();
        while(!q.isEmpty()) {
            int u = q.poll();
            topOrder.add(u);
            //decrease inDegree by 1 for all its neighbouring nodes
            for(int v : adjacency[u]){
                // Duplicate edges raise the in-degree twice and are decremented twice, so they
                // still resolve.
                inDegree[v]--;
                if(inDegree[v] == 0) {
                    q.add(v);
                }
            }
            cnt++;
        }

        //check to see if topological sorting is possible or not.
        if(cnt != vertexCount){
            throw new IllegalStateException("Exists a cycle in the graph");
        }
        return topOrder;
    }

    /**
     * Adds a new edge.
     * @param src left node
     * @param dst right node
     */
    public void addEdge(int src, int dst){
        // Both ids must lie in [0, vertexCount). An out-of-range src throws here; an out-of-range
        // dst throws later in topologicalSort.
        adjacency[src].add(dst);
    }
    
}
