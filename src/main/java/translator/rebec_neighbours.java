/*
 * Holds a rebec's ID and a list of neighbour IDs. The constructor copies the given list, and
 * setNeighborID appends to that copy rather than replacing anything.
 */
package translator;

import java.util.ArrayList;
import java.util.List;

public class rebec_neighbours {
	private String RebecID;
	
	public String getRebecID() {
		return RebecID;
	}
	
	public void setRebecID(String rebecID) {
		RebecID = rebecID;
	}
	
	private List<String> neighbours;

	public List<String> getNeighbours() {
		return neighbours;
	}

	public void setNeighborID(String rebecID) {
		neighbours.add(rebecID);
	}

	public rebec_neighbours(String id, List<String> neighbours_) {
		RebecID = id;
		neighbours =new ArrayList<String>(neighbours_);
	}
	

}
