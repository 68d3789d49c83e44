/*
 * Carries a vote model with a title, a choice string and ticket entries that hold only names,
 * alongside an OptionsBean list.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetRatingVoteInfo {
    private ModelBean model;
    private List<OptionsBean> options;

    public ModelBean getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class ModelBean {
        private String title;
        /**
         * Choice is kept as one String rather than a list or a number; nothing in this class
         * splits or parses it.
         */
        private String choice;
        private List<VoteTicketsBean> voteTickets;

        public String getTitle() {
            return title;
        }

        public String getChoice() {
            return choice;
        }

        public List<VoteTicketsBean> getVoteTickets() {
            return voteTickets;
        }

        public static class VoteTicketsBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
