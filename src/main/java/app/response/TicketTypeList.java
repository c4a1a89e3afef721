/*
 * Holds ticket categories with their child subcategories and finds one by id; the three list
 * getters share one list and replace null with an empty one.
 */
package app.response;

import app.prefs.ApiResponse;
import com.valtevel.woworker.beans.TypeTicket;

import java.util.ArrayList;

public class TicketTypeList extends ApiResponse {



    private ArrayList<TypeTicket> ticketTypes;

    public TicketTypeList()
    {
        super();
        ticketTypes = new ArrayList<>();
    }

    public ArrayList<TypeTicket> getTicketTypes() {

        if(ticketTypes == null) ticketTypes = new ArrayList<>();

        return ticketTypes;
    }

    public void setTicketTypes(final ArrayList<TypeTicket> ticketTypes) {
        this.ticketTypes = ticketTypes;
    }

    // Returns the first category or direct subcategory with the given id
    public TypeTicket findTicket(int ticketCategoryId)
    {
        TypeTicket result = null;

        // Each top-level item is checked before its children, and its children before the next
        // top-level item, so with [A(id 1, children [B(id 5)]), C(id 5)] a search for 5 returns B.
        for (TypeTicket item: ticketTypes ) {

            if(item.getIdTicketCategory() == ticketCategoryId)
            {
                result = item;
                break;
            }
            else
            {
                for (TypeTicket subcategory: item.getChildren() )
                {
                    if(subcategory.getIdTicketCategory() == ticketCategoryId)
                    {
                        result = subcategory;
                        break;
                    }
                }
                // The inner break leaves only the child loop, so this second break is what stops
                // the outer loop once a child has matched.
                if(result != null)
                {
                    break;
                }
            }

        }


        // Stays null when no id matches.
        return result;
    }

    public ArrayList<TypeTicket> getTypes() {
        return getTicketTypes();
    }

    public ArrayList<TypeTicket> getTypeTickets() {
        return getTicketTypes();
    }
}
