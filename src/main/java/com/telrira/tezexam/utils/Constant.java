/*
 * Holds the backend endpoint addresses the app calls. Each one is built by appending a
 * "mobileapp8/" action path to BASE_URL. Because BASE_URL comes from a system property, none of
 * these strings is a compile-time constant. They are all computed together when the interface is
 * initialized and are not inlined into callers. So the property must be set before any of them is
 * first read, and changing it later has no effect. APP_ID is the only plain literal here.
 */
package com.telrira.tezexam.utils;

/**
 * Interface fields are implicitly public static final. BASE_URL is read once, when this interface
 * is first used, from the JVM system property "tezexam.base_url" (the address of the backend this
 * run talks to); without it the address below is used.
 */
public interface Constant {

    /**
     * A constant variable, so the compiler inlines reads of it; reading it does not initialize the
     * interface or read the property.
     */
    String APP_ID = "com.telrira.tezexam";

    /**
     * This value is joined to each path with no separator, so it must end in "/" as the default
     * does. Without the slash, the action path would be glued onto the last segment of the
     * address.
     */
    String BASE_URL = System.getProperty("tezexam.base_url", "https://www.quizportal.example/");

    String SIGNIN_URL = BASE_URL+"mobileapp8/loginUser";
    String SIGNUP_URL = BASE_URL+"mobileapp8/signupUser";
    String FORGOT_URL = BASE_URL+"mobileapp8/forgotPassword";
    String COMPLETEPROFILE_URL = BASE_URL+"mobileapp8/completeProfile";
    String SOCIAL_URL = BASE_URL+"mobileapp8/socialUser";
    String EDIT_PROFILE_URL = BASE_URL+"mobileapp8/editProfile";
    String LOAD_DATA = BASE_URL+"mobileapp8/getFiles";
    String FEEDBACK_URL = BASE_URL+"mobileapp8/saveFeedback";
    String BUG_MESSAGE_URL = BASE_URL+"mobileapp8/saveQuestionBug";
    String CHECK_USER = BASE_URL+"mobileapp8/checkUser";
    /**
     * Most content sections (course, ebook, pdf, post, video, quiz) come as a ...Data, ...List and
     * ...Single trio. Mock and ebook also have a single-category variant, and prime stuff has no
     * list endpoint.
     */
    String GET_HOME_DATA = BASE_URL+"mobileapp8/getHomeData";
    String GET_COURSE_LIST = BASE_URL+"mobileapp8/getCourseList";
    String GET_COURSE_DATA = BASE_URL+"mobileapp8/getCourseData";
    String GET_SINGLE_COURSE = BASE_URL+"mobileapp8/getSingleCourse";
    String GET_COURSE_SUBJECT_LIST = BASE_URL+"mobileapp8/getCourseSubjectList";
    String SAVE_COURSE_ORDER = BASE_URL+"mobileapp8/saveCourseOrder";
    String GET_MOCK_DATA = BASE_URL+"mobileapp8/getMockData";
    String GET_MOCK_LIST = BASE_URL+"mobileapp8/getMockList";
    String GET_SINGLE_MOCK_CAT = BASE_URL+"mobileapp8/getSingleMockCat";
    String SAVE_MOCK_ORDER = BASE_URL+"mobileapp8/saveMockOrder";
    String GET_PRIMESTUFF_DATA = BASE_URL+"mobileapp8/getPrimeStuffData";
    String GET_SINGLE_PRIMESTUFF = BASE_URL+"mobileapp8/getSinglePrimeStuff";
    String GET_EBOOK_DATA = BASE_URL+"mobileapp8/getEbookData";
    String GET_EBOOK_LIST = BASE_URL+"mobileapp8/getEbookList";
    String GET_SINGLE_EBOOK_CAT = BASE_URL+"mobileapp8/getSingleEbookCat";
    String GET_SINGLE_EBOOK = BASE_URL+"mobileapp8/getSingleEbook";
    String SAVE_EBOOK_ORDER = BASE_URL+"mobileapp8/saveEbookOrder";
    String GET_PDF_DATA = BASE_URL+"mobileapp8/getPdfData";
    String GET_PDF_LIST = BASE_URL+"mobileapp8/getPdfList";
    String GET_SINGLE_PDF = BASE_URL+"mobileapp8/getSinglePdf";
    String GET_POST_DATA = BASE_URL+"mobileapp8/getPostData";
    String GET_POST_LIST = BASE_URL+"mobileapp8/getPostList";
    String GET_SINGLE_POST = BASE_URL+"mobileapp8/getSinglePost";
    String GET_VIDEO_DATA = BASE_URL+"mobileapp8/getVideoData";
    String GET_VIDEO_LIST = BASE_URL+"mobileapp8/getVideoList";
    String GET_SINGLE_VIDEO = BASE_URL+"mobileapp8/getSingleVideo";
    String SEND_VIDEO_COMMENT = BASE_URL+"mobileapp8/sendVideoComment";
    String GET_VIDEO_COMMENTS = BASE_URL+"mobileapp8/getVideoComments";
    String SEND_VIDEO_REPLY = BASE_URL+"mobileapp8/sendVideoReply";
    String GET_VIDEO_REPLIES = BASE_URL+"mobileapp8/getVideoReplies";
    String DELETE_VIDEO_COMMENT = BASE_URL+"mobileapp8/deleteVideoComment";
    String GET_COURSE_ORDERS = BASE_URL+"mobileapp8/getCourseOrder";
    String GET_MOCK_ORDERS = BASE_URL+"mobileapp8/getMockOrders";
    String GET_EBOOK_ORDERS = BASE_URL+"mobileapp8/getEbookOrders";
    String CHECK_NOTIFICATIONS = BASE_URL+"mobileapp8/checkNotifications";
    String GET_NOTIFICATIONS = BASE_URL+"mobileapp8/getNotifications";
    String GET_USER_DATA = BASE_URL+"mobileapp8/getUserData";
    String GET_SAVED_QUES_LIST = BASE_URL+"mobileapp8/getSavedQuestions";
    String SAVE_TOKENID = BASE_URL+"mobileapp8/saveTokenid";
    String CHECK_COUPON_CODE = BASE_URL+"mobileapp8/checkCouponCode";
    String GET_PARAMS = BASE_URL+"mobileapp8/getParams";
    String VERIFY_PAYMENT = BASE_URL+"mobileapp8/verifyPayment";
    String GET_COINS_HISTORY = BASE_URL+"mobileapp8/getCoinsHistory";
    String GET_QUIZ_DATA = BASE_URL+"mobileapp8/getQuizData";
    String GET_QUIZ_LIST = BASE_URL+"mobileapp8/getQuizList";
    String GET_SINGLE_QUIZ = BASE_URL+"mobileapp8/getSingleQuiz";
    String GET_QUIZ_QUESTION = BASE_URL+"mobileapp8/getQuizQuestion";
    String SAVE_DOWNLOAD_DATA = BASE_URL+"mobileapp8/saveDownloadData";
    String GET_QUIZ_RESULT = BASE_URL+"mobileapp8/getQuizResult";
    String GET_QUIZ_LEADERBOARD = BASE_URL+"mobileapp8/getQuizLeaderboard";
    String GET_QUIZ_RANK = BASE_URL+"mobileapp8/getQuizRank";
    String SAVE_REPORT_QUIZ = BASE_URL+"mobileapp8/saveReportQuiz";
    /**
     * A second pair of parameter and verification endpoints, parallel to GET_PARAMS and
     * VERIFY_PAYMENT but with their own paths.
     */
    String GET_PARAMS_PHONEPE = BASE_URL+"mobileapp8/getParamsPhonepe";
    String VERIFY_PAYMENT_PHONEPE = BASE_URL+"mobileapp8/verifyPaymentPhonepe";
    String GET_AD_UNIT = BASE_URL+"mobileapp8/getAdUnit";
    String GET_SUBSCRIBE_DATA = BASE_URL+"mobileapp8/getSubscribeData";
    String SAVE_SUBSCRIBE_ORDER = BASE_URL+"mobileapp8/saveSubscribeOrder";

}
