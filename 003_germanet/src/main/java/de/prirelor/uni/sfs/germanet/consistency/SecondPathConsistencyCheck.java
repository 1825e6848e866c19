/*
 * Finds synsets that reach one of their type-10 neighbours both directly and through a longer
 * chain of type-10 edges, and reports each such case. runCheck rebuilds an in-memory graph from
 * two database queries: relations first, to create nodes and edges, then lexical units, to attach
 * spelling forms to the nodes that already exist. A breadth-first walk from synset 0 then follows
 * type-10 edges. For each such edge it calls findCircle, which searches for another route to the
 * same target. Each route found is appended to a shared report builder and increments the edge
 * counter.
 */
package de.prirelor.uni.sfs.germanet.consistency;

import de.prirelor.uni.sfs.germanet.dbapi.GermaNetAdmin;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Builds a synset graph from the relation table, walks it breadth-first from the root synset 0 along
 * type-10 edges, and reports every such edge whose target can also be reached from its source by
 * another route. Each such edge found adds one to edgesToRemove.
 */
public class SecondPathConsistencyCheck implements ConsistencyCheck {
	private Map<Integer, Map<Integer, Map<String, Integer>>> WordNet;

	/**
	 * Maps a synset id to its node; runCheck replaces it with an empty map before each run, so
	 * edges never pile up across runs.
	 */
	private Map<Integer, Node> Graph = null;
	/**
	 * Number of type-10 edges for which findCircle found a second route; runCheck resets it to
	 * zero.
	 */
	private int edgesToRemove = 0;
	/**
	 * Stays empty until runCheck has run, so an earlier getReport returns only the description and
	 * a newline.
	 */
	private String report = "";
	private StringBuilder reportBuilder;
	private final GermaNetAdmin germaNetAdmin;

	public SecondPathConsistencyCheck(GermaNetAdmin germaNetAdmin) {
		 this.germaNetAdmin = germaNetAdmin;
	}

	@Override
	public boolean runCheck() {
		Graph = new TreeMap<Integer, Node>();
		reportBuilder = new StringBuilder();
		edgesToRemove = 0;
		findSynsetsWithSecondPathToDirectHyperonym();
		report = reportBuilder.toString();
		return report.isEmpty();
	}

	@Override
	public String getReport() {
		return getDescription() + ":\n" + report;
	}

	@Override
	public String getDescription() {
		return "Synsets with second path to direct hyperonym";
	}

	
	/**
	 * The forward edge and its reversed copy carry the same edgeId, so the id names a database
	 * relation rather than a single edge.
	 */
	class Edge {
		int edgeId, relType, source, target;

		public Edge(int id, int _relType, int s, int t) {
			edgeId = id;
			relType = _relType;
			source = s;
			target = t;
		}
	}
	
	class Node {
		int synsetId, wordCategory, wordClass;
		Set<String> orthforms;
		List<Edge> edges;
		
		public Node(int id, int category, int wClass) {
			synsetId = id;
			wordCategory = category;
			wordClass = wClass;
			orthforms = new TreeSet<String>();
			edges = new LinkedList<Edge>();
		}

		/**
		 * Copies the orthform set and the edge list, but both lists hold the same Edge objects.
		 */
		public Node(Node node) {
			synsetId = node.synsetId;
			wordCategory = node.wordCategory;
			wordClass = node.wordClass;
			orthforms = new TreeSet<String>(node.orthforms);
			edges = new LinkedList<Edge>(node.edges);
		}

		@Override
		public String toString() {
			String s = "synsetId: " + synsetId + "\n" + "wordCategory: "
					+ wordCategory + "\n" + "orthforms: " + orthforms + "\n"
					+ "numberOfEdges: " + edges.size() + "\n";
			return s;
		}
	}

	/**
	 * Adds each relation once in its stored direction, except types 2 and 3, and again reversed
	 * with type relType+10 unless it is type 5. A type-10 edge can therefore come from a stored
	 * type-0 relation read backwards or from a stored type-10 relation.
	 */
	private void getSynsetRelations() {
		ResultSet rs = null;
		int source = 0;
		int target = 0;
		int relType = 0;
		int reverseRelType = 0;
		int id = 0;
		String reverseId = "";
		int sourceCategory = 0, targetCategory = 0;
		int sourceClass = -1, targetClass = -1;

		String sql = "select c.id, c.rel_type_id, c.from_synset_id, s1.word_category_id, s1.word_class_id, c.to_synset_id, s2.word_category_id, s2.word_class_id "
				+ "from con_rel_table c, synset_table s1, synset_table s2 "
				+ " where c.from_synset_id = s1.id and c.to_synset_id = s2.id ;";

		try {
			rs = germaNetAdmin.ExecuteQuery(sql);

			while (rs.next()) {
				// Columns are read as strings and parsed, so a non-numeric value throws
				// NumberFormatException, which the SQLException handler does not catch.
				id = Integer.parseInt(rs.getString(1));
				relType = Integer.parseInt(rs.getString(2));

				source = Integer.parseInt(rs.getString(3));
				sourceCategory = Integer.parseInt(rs.getString(4));
				sourceClass = Integer.parseInt(rs.getString(5));

				target = Integer.parseInt(rs.getString(6));
				targetCategory = Integer.parseInt(rs.getString(7));
				targetClass = Integer.parseInt(rs.getString(8));

				// relation types 2 and 3 are skipped
				if (relType == 2 || relType == 3)
					continue;
				// A node takes its category and class from the first row that mentions it; later
				// rows do not update them.
				if (!Graph.containsKey(source)) {
					Graph.put(source,
							new Node(source, sourceCategory, sourceClass));
				}
				if (!Graph.containsKey(target)) {
					Graph.put(target,
							new Node(target, targetCategory, targetClass));
				}

				// add relType+10 (reverse relation) from target to source,
				// reusing the ID of the forward relation
				if (relType == 5)
					Graph.get(source).edges.add(
							new Edge(id, relType, source, target)); // relation type 5 gets
																	// no reverse
																	// relation
				else {
					Graph.get(source).edges.add(
							new Edge(id, relType, source, target));
					Graph.get(target).edges.add(
							new Edge(id, 10 + relType, target, source));
				}
			}
		} catch (SQLException ex) {
			System.err.println("Something went wrong while executing query.");
			ex.printStackTrace();
			// A query failure ends the whole JVM rather than returning a failed check.
			System.exit(-1);
		} finally {
			// Close ResultSet
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
			} catch (SQLException ex) {
				System.err
						.println("Something went wrong while trying to close result set.");
				ex.printStackTrace();
				System.exit(1);
			}

		}
		System.out.println("GermaNet synset relations loaded.");
	}

	/**
	 * Must run after getSynsetRelations, because it only adds forms to nodes already in Graph.
	 * Synsets with no relation are printed as missing and skipped.
	 */
	private void getSynsets() {
		ResultSet rs = null;
		String orthForm = "";
		int synsetId = 0;

		String sql = "select synset_id, orth_form from lex_unit_table ;";

		try {
			rs = germaNetAdmin.ExecuteQuery(sql);

			while (rs.next()) {
				synsetId = Integer.parseInt(rs.getString(1));
				orthForm = rs.getString(2);

				Node s = Graph.get(synsetId);
				if (s != null)
					s.orthforms.add(orthForm);
				else
					System.err.println("Synset is missing: " + synsetId);
			}

		} catch (SQLException ex) {
			System.err.println("Something went wrong while executing query.");
			ex.printStackTrace();
		} catch (NullPointerException ex) {
			System.err.println("Graph does not contain synset id: "
					+ synsetId + ": this synset has no relation at all!");
		} finally {
			// Close ResultSet
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
			} catch (SQLException ex) {
				System.err
						.println("Something went wrong while trying to close result set.");
				ex.printStackTrace();
			}

		}
		System.out.println("GermaNet synsets loaded.");
	}

	public void findSynsetsWithSecondPathToDirectHyperonym() {
		Set<Integer> visited = new TreeSet<Integer>();
		Queue<Integer> queue = new LinkedList<Integer>();
		int node = 0;

		getSynsetRelations();
		getSynsets();

		// The root synset has a graph node only once it has a relation; without one there is
		// nothing to walk. Every later queue entry is an edge target, so it always has a node.
		if (Graph.containsKey(0))
			queue.add(0); // the root synset, where the traversal starts
		// Marking the root visited means an edge leading back to synset 0 never queues it a second
		// time.
		visited.add(0);

		while (!queue.isEmpty()) {
			node = queue.poll();
			// Each queued id was either the root, checked above, or an edge target, which
			// getSynsetRelations always gave a node.
			Iterator<Edge> iter = Graph.get(node).edges.iterator();
			while (iter.hasNext()) {
				Edge edge = iter.next();

				if (edge.relType == 10) {
					//
					// check if source node requires second path
					//
					findCircle(edge.source, edge.target);

					if (!visited.contains(edge.target)) {
						visited.add(edge.target);
						queue.add(edge.target);
					}
				}
			}
		}

		if (edgesToRemove > 0) {
			System.out.println("\nnumber of edges to be removed: "
					+ edgesToRemove);
			reportBuilder.append("\nnumber of edges to be removed: "
					+ edgesToRemove + "\n");
		}
	}

	/**
	 * Searches breadth-first from root's other type-10 neighbours, excluding targetNode, for any
	 * type-10 edge into targetNode. Example: A has edges to B and C, and C has an edge to B. C is
	 * seeded with predecessor A. Polling C reaches B and sets predecessor B to C. The report then
	 * prints "B <- A" followed by "B <- C <- A".
	 */
	private void findCircle(int root, int targetNode) {
		Set<Integer> visited = new TreeSet<Integer>();
		Queue<Integer> queue = new LinkedList<Integer>();
		Map<Integer, Integer> predecessor = new TreeMap<Integer, Integer>();
		int node = 0;

		for (Edge edge : Graph.get(root).edges) {
			// Skipping the direct edge means the search can reach targetNode only by some longer
			// route.
			if (edge.relType == 10 && edge.target != targetNode) {
				visited.add(edge.target);
				queue.add(edge.target);
				predecessor.put(edge.target, edge.source);
			}
		}

		while (!queue.isEmpty()) {
			node = queue.poll();

			for (Edge edge : Graph.get(node).edges) {
				if (edge.relType == 10) {
					if (!visited.contains(edge.target)) {
						visited.add(edge.target);
						queue.add(edge.target);
						// The predecessor is recorded before the target test, so when targetNode
						// is first reached it already has a link back toward root.
						predecessor.put(edge.target, edge.source);
					}
					if (edge.target == targetNode) { // targetNode reached from
														// root
						node = edge.target;
						System.out.println("");

						System.out.println(targetNode + " "
								+ Graph.get(targetNode).orthforms + " <- "
								+ root + " " + Graph.get(root).orthforms);
						reportBuilder.append("\n" + targetNode + " "
								+ Graph.get(targetNode).orthforms + " <- "
								+ root + " " + Graph.get(root).orthforms + "\n");

						System.out.print(node + " "
								+ Graph.get(node).orthforms);
						reportBuilder.append(node + " "
								+ Graph.get(node).orthforms);

						// Walks the predecessor links from targetNode back to root, which has no
						// predecessor unless a later edge leads back into it.
						while (predecessor.containsKey(node)) {
							node = predecessor.get(node);

							System.out.print(" <- " + node + " "
									+ Graph.get(node).orthforms + " ");
							reportBuilder.append(" <- " + node + " "
									+ Graph.get(node).orthforms + " ");
						}
						System.out.println("");
						reportBuilder.append("\n");
						edgesToRemove++;
						// Stops at the first route found, so each edge adds at most one to
						// edgesToRemove, however many alternative routes exist.
						return;

					}
				}
			}
		}
	}
}
