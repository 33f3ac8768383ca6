/*
 * Holds one user's profile, relation flags, partner-preference, family, advert and counter data as
 * flat strings plus two string lists, and lets the data travel between Android components. Values
 * enter through setters or the no-argument constructor. They can also be rebuilt from a Parcel by
 * the protected constructor, which reads values back in exactly the order writeToParcel wrote
 * them. Most getters hand back the raw field, which may be null. A handful (certify type name,
 * WeChat number, age, real name, job, degree, salary, height, contact) turn null or empty into ""
 * so display code can use them directly.
 */
package com.cyrirex.makefriends.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Two transport routes exist side by side: Java serialization matches fields by name, while the
 * Parcel form used by writeToParcel and CREATOR is purely positional, so only the Parcel route
 * depends on the write and read order staying in step.
 */
public class UserBean implements Serializable,Parcelable{
    /**
     * Kept as a raw string; getType adds no null handling, and this value is the fifteenth one
     * written to and read from the parcel.
     */
    private String type;
    /**
     * Read through getCertify_type_name, which never returns null.
     */
    private String certify_type_name;
    /*关注用户ID*/
    private String attention_user_id;
    /**
     * Raw string with no parsing here; it is the second value in the parcel stream, right after
     * user_id.
     */
    private String grade;
    /**
     * Travels in the parcel just after the mate_info list, so it is the first plain string read
     * once both lists are restored.
     */
    private String user_status;
    private String is_mate_sender;
    private String mate_user_id;
    /**
     * Stored as text, not a number; getAge returns "" rather than null, so callers must parse it
     * themselves and handle the empty case.
     */
    private String age;
    /**
     * Separate from certify_type_name; its plain getter may return null, while the name's getter
     * does not.
     */
    private String certify_type;
    /*朋友认证*/
    private String is_friend_cer;
    /*学历认证*/
    private String is_degree_cer;
    /*房认证*/
    private String is_house_cer;
    /*车认证*/
    private String is_car_cer;
    /*工作认证*/
    private String is_job_cer;
    /*高收入认证*/
    private String is_income_cer;
    /**
     * First value written to and read from the parcel, so it anchors the positional layout that
     * every later field depends on.
     */
    private String user_id;
    /*用户头像*/
    private String avatar;
    /**
     * Kept as the string the setter received; no date parsing or formatting happens in this class.
     */
    private String last_login_time;
    /*用户真实姓名*/
    private String real_name;
    /*用户职业*/
    private String job;
    /**
     * Written just before height_range and salary_range, so these three range strings sit together
     * in the parcel.
     */
    private String age_range;
    /*用户生日*/
    private String birth_date;
    /*用户性别*/
    private String sex;
    /*用户学历*/
    private String degree;
    /*用户薪资*/
    private String salary;
    /*用户身高*/
    private String height;
    /*用户联系人*/
    private String contact;
    /**
     * Raw flag string; its meaning is not interpreted anywhere in this class.
     */
    private String is_certify;
    private String code;
    /**
     * Held as one string, not a list, so any splitting into separate labels is left to callers.
     */
    private String labels;
    /**
     * Also a single string, unlike basic_info and mate_info, which are real lists.
     */
    private String imgs;
    /*用户联系方式*/
    private String contact_phone;
    /*用户微信号*/
    private String contact_wechat_num;
    /*动物*/
    private String animals;
    /*星座*/
    private String constellation;
    /*体重*/
    private String weight;
    /*工作类型*/
    private String job_type;
    private String live_area;
    /*有无房*/
    private String house;
    /*有无车*/
    private String car;
    private String marriage;
    /*有无留学经历*/
    private String study_overseas;
    /*出生地*/
    private String birth_area;
    /*想生小孩*/
    private String want_child;
    /*吸烟*/
    private String smoke;
    /*喝酒*/
    private String drink;
    /*与父母同住*/
    private String live_with_parents;
    /**
     * This group of m_ fields is stored and returned unchanged; m_degree is declared further down
     * but is written to the parcel right before m_house.
     */
    private String m_house;
    private String m_live_area;
    private String m_birth_area;
    private String m_marriage;
    /*父亲职业*/
    private String dad_job;
    /*父亲职业类型*/
    private String dad_job_type;
    private String dad_job_state;
    /*母亲职业*/
    private String mom_job;
    /*母亲职业类型*/
    private String mom_job_type;
    private String mom_job_state;
    private String family_house;
    /**
     * Distinct from attention_user_id; the two are written at widely separated positions in the
     * parcel.
     */
    private String attention_id;
    private String is_recommend;
    private String is_attention;
    private String is_online;
    private String is_mate_agree;
    /*资料完成度*/
    private String finish_rate;
    private String m_degree;
    /*真实名字*/
    private String p_real_name;
    /*身份证号*/
    private String p_id_card_num;
    private String has_ad;
    private String ad_img;
    private String ad_url;
    /*广告类型*/
    private String ad_type;
    /*广告内容*/
    private String ad_content;
    /*与登录用户间的好友关系*/
    private String is_friend;
    /*今日剩余可配对人数*/
    private String my_day_left_mate_counts;
    private String news_counts;
    /**
     * Counters are held as strings, so arithmetic on them needs parsing and a plan for null or
     * non-numeric text.
     */
    private String cer_counts;

    private String belief;
    private String m_where;
    private String family_env;//家庭环境
    private String only_child;//是否独生子女
    /**
     * Unlike the scalar fields, this is a reference to a mutable list; after a parcel round trip
     * it comes back as a new ArrayList, or null if null was written.
     */
    private List<String> mate_info;
    private String wechat_num;
    private String phone;
    /**
     * Written to the parcel directly after only_child and ahead of the six certification flags.
     */
    private String blk_other_user_id;

    /**
     * Returns the stored value as is, which is null until setType runs or a parcel supplies one.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAttention_user_id() {
        return attention_user_id;
    }

    public void setAttention_user_id(String attention_user_id) {
        this.attention_user_id = attention_user_id;
    }

    public String getMate_user_id() {
        return mate_user_id;
    }

    public void setMate_user_id(String mate_user_id) {
        this.mate_user_id = mate_user_id;
    }

    public String getIs_friend_cer() {
        return is_friend_cer;
    }

    public void setIs_friend_cer(String is_friend_cer) {
        this.is_friend_cer = is_friend_cer;
    }

    public String getIs_degree_cer() {
        return is_degree_cer;
    }

    public void setIs_degree_cer(String is_degree_cer) {
        this.is_degree_cer = is_degree_cer;
    }

    public String getIs_house_cer() {
        return is_house_cer;
    }

    public void setIs_house_cer(String is_house_cer) {
        this.is_house_cer = is_house_cer;
    }

    public String getIs_car_cer() {
        return is_car_cer;
    }

    public void setIs_car_cer(String is_car_cer) {
        this.is_car_cer = is_car_cer;
    }

    public String getIs_job_cer() {
        return is_job_cer;
    }

    public void setIs_job_cer(String is_job_cer) {
        this.is_job_cer = is_job_cer;
    }

    public String getIs_income_cer() {
        return is_income_cer;
    }

    public void setIs_income_cer(String is_income_cer) {
        this.is_income_cer = is_income_cer;
    }

    public String getBlk_other_user_id() {
        return blk_other_user_id;
    }

    public void setBlk_other_user_id(String blk_other_user_id) {
        this.blk_other_user_id = blk_other_user_id;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so null gives "", "" gives
     * "", and a value such as "A" comes back unchanged.
     */
    public String getCertify_type_name() {
        return TextUtils.isEmpty(certify_type_name)?"":certify_type_name;
    }

    public void setCertify_type_name(String certify_type_name) {
        this.certify_type_name = certify_type_name;
    }

    public String getFamily_env() {
        return family_env;
    }

    public void setFamily_env(String family_env) {
        this.family_env = family_env;
    }

    public String getOnly_child() {
        return only_child;
    }

    public void setOnly_child(String only_child) {
        this.only_child = only_child;
    }

    public String getM_where() {
        return m_where;
    }

    public void setM_where(String m_where) {
        this.m_where = m_where;
    }

    public String getBelief() {
        return belief;
    }

    public void setBelief(String belief) {
        this.belief = belief;
    }

    public String getNews_counts() {
        return news_counts;
    }

    public void setNews_counts(String news_counts) {
        this.news_counts = news_counts;
    }

    public String getCer_counts() {
        return cer_counts;
    }

    public void setCer_counts(String cer_counts) {
        this.cer_counts = cer_counts;
    }

    public String getMy_day_left_mate_counts() {
        return my_day_left_mate_counts;
    }

    public void setMy_day_left_mate_counts(String my_day_left_mate_counts) {
        this.my_day_left_mate_counts = my_day_left_mate_counts;
    }

    public String getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(String is_friend) {
        this.is_friend = is_friend;
    }

    public String getAd_img() {
        return ad_img;
    }

    public void setAd_img(String ad_img) {
        this.ad_img = ad_img;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getAd_content() {
        return ad_content;
    }

    public void setAd_content(String ad_content) {
        this.ad_content = ad_content;
    }

    public String getHas_ad() {
        return has_ad;
    }

    public void setHas_ad(String has_ad) {
        this.has_ad = has_ad;
    }

    public String getP_real_name() {
        return p_real_name;
    }

    public void setP_real_name(String p_real_name) {
        this.p_real_name = p_real_name;
    }

    public String getP_id_card_num() {
        return p_id_card_num;
    }

    public void setP_id_card_num(String p_id_card_num) {
        this.p_id_card_num = p_id_card_num;
    }

    public String getCertify_type() {
        return certify_type;
    }

    public void setCertify_type(String certify_type) {
        this.certify_type = certify_type;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller show up in this
     * bean.
     */
    public List<String> getMate_info() {
        return mate_info;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    /**
     * Keeps the caller's list reference; later changes to that list are visible here and will be
     * included when the bean is parcelled.
     */
    public void setMate_info(List<String> mate_info) {
        this.mate_info = mate_info;
    }

    /**
     * Plain getter; unlike getWechat_num it can return null.
     */
    public String getPhone() {
        return phone;
    }

    public String getIs_mate_sender() {
        return is_mate_sender;
    }

    public void setIs_mate_sender(String is_mate_sender) {
        this.is_mate_sender = is_mate_sender;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Same empty-to-"" rule as the certify type name, so callers never see null for the WeChat
     * number.
     */
    public String getWechat_num() {
        return TextUtils.isEmpty(wechat_num)?"":wechat_num;
    }

    public void setWechat_num(String wechat_num) {
        this.wechat_num = wechat_num;
    }

    /**
     * Returns the raw value, which may be null; this field is separate from p_id_card_num and sits
     * third from last in the parcel.
     */
    public String getId_card_num() {
        return id_card_num;
    }

    public void setId_card_num(String id_card_num) {
        this.id_card_num = id_card_num;
    }

    /**
     * Declared after its accessors, but declaration position does not matter: its parcel slot is
     * fixed by where writeToParcel and the Parcel constructor handle it.
     */
    private String id_card_num;//身份证

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getAttention_id() {
        return attention_id;
    }

    public void setAttention_id(String attention_id) {
        this.attention_id = attention_id;
    }

    /*基础信息*/
    private List<String> basic_info;


    /**
     * Returns the stored reference; null when neither a setter nor the parcel supplied a list.
     */
    public List<String> getBasic_info() {
        return basic_info;
    }

    /**
     * Keeps the caller's list reference, just as setMate_info does.
     */
    public void setBasic_info(List<String> basic_info) {
        this.basic_info = basic_info;
    }

    /**
     * Returned as text; any percentage arithmetic has to parse it first.
     */
    public String getFinish_rate() {
        return finish_rate;
    }

    public void setFinish_rate(String finish_rate) {
        this.finish_rate = finish_rate;
    }


    public String getIs_online() {
        return is_online;
    }

    public void setIs_online(String is_online) {
        this.is_online = is_online;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getContact_wechat_num() {
        return contact_wechat_num;
    }

    public void setContact_wechat_num(String contact_wechat_num) {
        this.contact_wechat_num = contact_wechat_num;
    }

    public String getAnimals() {
        return animals;
    }

    public void setAnimals(String animals) {
        this.animals = animals;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getJob_type() {
        return job_type;
    }

    public void setJob_type(String job_type) {
        this.job_type = job_type;
    }

    public String getLive_area() {
        return live_area;
    }

    public void setLive_area(String live_area) {
        this.live_area = live_area;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getStudy_overseas() {
        return study_overseas;
    }

    public void setStudy_overseas(String study_overseas) {
        this.study_overseas = study_overseas;
    }

    public String getBirth_area() {
        return birth_area;
    }

    public void setBirth_area(String birth_area) {
        this.birth_area = birth_area;
    }

    public String getWant_child() {
        return want_child;
    }

    public void setWant_child(String want_child) {
        this.want_child = want_child;
    }

    public String getSmoke() {
        return smoke;
    }

    public void setSmoke(String smoke) {
        this.smoke = smoke;
    }

    public String getDrink() {
        return drink;
    }

    public void setDrink(String drink) {
        this.drink = drink;
    }

    public String getLive_with_parents() {
        return live_with_parents;
    }

    public void setLive_with_parents(String live_with_parents) {
        this.live_with_parents = live_with_parents;
    }

    public String getAge_range() {
        return age_range;
    }

    public void setAge_range(String age_range) {
        this.age_range = age_range;
    }

    /**
     * Plain getter with no empty-to-"" normalisation, unlike getHeight.
     */
    public String getHeight_range() {
        return height_range;
    }

    public void setHeight_range(String height_range) {
        this.height_range = height_range;
    }

    /**
     * Plain getter with no empty-to-"" normalisation, unlike getSalary.
     */
    public String getSalary_range() {
        return salary_range;
    }

    public void setSalary_range(String salary_range) {
        this.salary_range = salary_range;
    }

    /**
     * These two range fields are declared below their accessors and are parcelled right after
     * age_range.
     */
    private String height_range;
    private String salary_range;

    public String getM_degree() {
        return m_degree;
    }

    public void setM_degree(String m_degree) {
        this.m_degree = m_degree;
    }

    public String getM_house() {
        return m_house;
    }

    public void setM_house(String m_house) {
        this.m_house = m_house;
    }

    public String getM_live_area() {
        return m_live_area;
    }

    public void setM_live_area(String m_live_area) {
        this.m_live_area = m_live_area;
    }

    public String getM_birth_area() {
        return m_birth_area;
    }

    public void setM_birth_area(String m_birth_area) {
        this.m_birth_area = m_birth_area;
    }

    public String getM_marriage() {
        return m_marriage;
    }

    public void setM_marriage(String m_marriage) {
        this.m_marriage = m_marriage;
    }

    public String getDad_job() {
        return dad_job;
    }

    public void setDad_job(String dad_job) {
        this.dad_job = dad_job;
    }

    public String getDad_job_type() {
        return dad_job_type;
    }

    public void setDad_job_type(String dad_job_type) {
        this.dad_job_type = dad_job_type;
    }

    public String getDad_job_state() {
        return dad_job_state;
    }

    public void setDad_job_state(String dad_job_state) {
        this.dad_job_state = dad_job_state;
    }

    public String getMom_job() {
        return mom_job;
    }

    public void setMom_job(String mom_job) {
        this.mom_job = mom_job;
    }

    public String getMom_job_type() {
        return mom_job_type;
    }

    public void setMom_job_type(String mom_job_type) {
        this.mom_job_type = mom_job_type;
    }

    public String getMom_job_state() {
        return mom_job_state;
    }

    public void setMom_job_state(String mom_job_state) {
        this.mom_job_state = mom_job_state;
    }

    public String getFamily_house() {
        return family_house;
    }

    public void setFamily_house(String family_house) {
        this.family_house = family_house;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getIs_mate_agree() {
        return is_mate_agree;
    }

    public void setIs_mate_agree(String is_mate_agree) {
        this.is_mate_agree = is_mate_agree;
    }

    /**
     * Null or "" becomes "", so a caller that parses the result as a number still has to handle
     * the empty string.
     */
    public String getAge() {
        return TextUtils.isEmpty(age)?"":age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    /**
     * Uses the same null-or-empty to "" rule as getAge.
     */
    public String getReal_name() {
        return TextUtils.isEmpty(real_name)?"":real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * Uses the same null-or-empty to "" rule.
     */
    public String getJob() {
        return TextUtils.isEmpty(job)?"":job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Uses the same null-or-empty to "" rule.
     */
    public String getDegree() {
        return TextUtils.isEmpty(degree)?"":degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    /**
     * Uses the same null-or-empty to "" rule; salary_range has no such guard.
     */
    public String getSalary() {
        return TextUtils.isEmpty(salary)?"":salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    /**
     * Uses the same null-or-empty to "" rule; height_range has no such guard.
     */
    public String getHeight() {
        return TextUtils.isEmpty(height)?"":height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * Uses the same null-or-empty to "" rule, while contact_phone and contact_wechat_num are
     * returned raw.
     */
    public String getContact() {
        return TextUtils.isEmpty(contact)?"":contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getIs_certify() {
        return is_certify;
    }

    public void setIs_certify(String is_certify) {
        this.is_certify = is_certify;
    }

    /**
     * Leaves all fields null, so only the normalising getters return non-null results until
     * setters run.
     */
    public UserBean() {
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors, which holds here
     * because only strings and string lists are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these calls is the parcel format itself: the Parcel constructor reads values
     * back by position, not by name, so a field added, removed or moved here must change at the
     * same position there. The flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nulls are allowed: writeString records a null marker and readString gives null back, so
        // unset fields survive the round trip as null.
        dest.writeString(this.user_id);
        dest.writeString(this.grade);
        dest.writeString(this.last_login_time);
        dest.writeString(this.real_name);
        dest.writeString(this.job);
        dest.writeString(this.birth_date);
        dest.writeString(this.sex);
        dest.writeString(this.degree);
        dest.writeString(this.salary);
        dest.writeString(this.height);
        dest.writeString(this.contact);
        dest.writeString(this.is_certify);
        dest.writeString(this.avatar);
        dest.writeString(this.age);
        dest.writeString(this.type);
        dest.writeString(this.certify_type_name);
        dest.writeString(this.attention_user_id);
        dest.writeString(this.is_online);
        dest.writeString(this.code);
        dest.writeString(this.labels);
        dest.writeString(this.imgs);
        dest.writeString(this.contact_phone);
        dest.writeString(this.contact_wechat_num);
        dest.writeString(this.animals);
        dest.writeString(this.constellation);
        dest.writeString(this.weight);
        dest.writeString(this.job_type);
        dest.writeString(this.live_area);
        dest.writeString(this.house);
        dest.writeString(this.car);
        dest.writeString(this.marriage);
        dest.writeString(this.study_overseas);
        dest.writeString(this.birth_area);
        dest.writeString(this.want_child);
        dest.writeString(this.smoke);
        dest.writeString(this.drink);
        dest.writeString(this.live_with_parents);
        dest.writeString(this.age_range);
        dest.writeString(this.height_range);
        dest.writeString(this.salary_range);
        dest.writeString(this.m_degree);
        dest.writeString(this.m_house);
        dest.writeString(this.m_live_area);
        dest.writeString(this.m_birth_area);
        dest.writeString(this.m_marriage);
        dest.writeString(this.dad_job);
        dest.writeString(this.dad_job_type);
        dest.writeString(this.dad_job_state);
        dest.writeString(this.mom_job);
        dest.writeString(this.mom_job_type);
        dest.writeString(this.mom_job_state);
        dest.writeString(this.family_house);
        dest.writeString(this.is_attention);
        dest.writeString(this.is_mate_agree);
        dest.writeString(this.finish_rate);
        // writeStringList writes a length and then each element, or a length of -1 for a null
        // list. The matching reads are createStringArrayList at the same two positions.
        dest.writeStringList(this.basic_info);
        dest.writeStringList(this.mate_info);
        // These plain strings follow the two lists; reading a list where a string was written, or
        // the reverse, would misalign every value after it.
        dest.writeString(this.user_status);
        dest.writeString(this.is_mate_sender);
        dest.writeString(this.certify_type);
        dest.writeString(this.p_real_name);
        dest.writeString(this.p_id_card_num);
        dest.writeString(this.has_ad);
        dest.writeString(this.ad_img);
        dest.writeString(this.ad_url);
        dest.writeString(this.ad_type);
        dest.writeString(this.ad_content);
        dest.writeString(this.is_friend);
        dest.writeString(this.my_day_left_mate_counts);
        dest.writeString(this.news_counts);
        dest.writeString(this.cer_counts);
        dest.writeString(this.belief);
        dest.writeString(this.m_where);
        dest.writeString(this.family_env);
        dest.writeString(this.only_child);
        // From here to the end the fields are appended in a fixed tail order; new fields are
        // safest added after wechat_num, with the read placed after the last read.
        dest.writeString(this.blk_other_user_id);
        dest.writeString(this.is_friend_cer);
        dest.writeString(this.is_degree_cer);
        dest.writeString(this.is_house_cer);
        dest.writeString(this.is_car_cer);
        dest.writeString(this.is_job_cer);
        dest.writeString(this.is_income_cer);
        dest.writeString(this.mate_user_id);
        dest.writeString(this.attention_id);
        dest.writeString(this.is_recommend);
        dest.writeString(this.id_card_num);
        dest.writeString(this.phone);
        // Last value in the stream; the Parcel constructor must also finish with wechat_num.
        dest.writeString(this.wechat_num);
    }

    /**
     * Mirrors writeToParcel one read per write in the same order. If one position is skipped or
     * swapped, every later field receives its neighbour's value, and a list read at a string
     * position misreads the stream.
     */
    protected UserBean(Parcel in) {
        // The first read must be user_id, because that is the first value writeToParcel writes.
        this.user_id = in.readString();
        this.grade = in.readString();
        this.last_login_time = in.readString();
        this.real_name = in.readString();
        this.job = in.readString();
        this.birth_date = in.readString();
        this.sex = in.readString();
        this.degree = in.readString();
        this.salary = in.readString();
        this.height = in.readString();
        this.contact = in.readString();
        this.is_certify = in.readString();
        this.avatar = in.readString();
        this.age = in.readString();
        this.type = in.readString();
        this.certify_type_name = in.readString();
        this.attention_user_id = in.readString();
        this.is_online = in.readString();
        this.code = in.readString();
        this.labels = in.readString();
        this.imgs = in.readString();
        this.contact_phone = in.readString();
        this.contact_wechat_num = in.readString();
        this.animals = in.readString();
        this.constellation = in.readString();
        this.weight = in.readString();
        this.job_type = in.readString();
        this.live_area = in.readString();
        this.house = in.readString();
        this.car = in.readString();
        this.marriage = in.readString();
        this.study_overseas = in.readString();
        this.birth_area = in.readString();
        this.want_child = in.readString();
        this.smoke = in.readString();
        this.drink = in.readString();
        this.live_with_parents = in.readString();
        this.age_range = in.readString();
        this.height_range = in.readString();
        this.salary_range = in.readString();
        this.m_degree = in.readString();
        this.m_house = in.readString();
        this.m_live_area = in.readString();
        this.m_birth_area = in.readString();
        this.m_marriage = in.readString();
        this.dad_job = in.readString();
        this.dad_job_type = in.readString();
        this.dad_job_state = in.readString();
        this.mom_job = in.readString();
        this.mom_job_type = in.readString();
        this.mom_job_state = in.readString();
        this.family_house = in.readString();
        this.is_attention = in.readString();
        this.is_mate_agree = in.readString();
        this.finish_rate = in.readString();
        // createStringArrayList builds a fresh ArrayList from the written length, or returns null
        // when -1 was written, so the list in the rebuilt bean is not the same object as the one
        // written.
        this.basic_info = in.createStringArrayList();
        this.mate_info = in.createStringArrayList();
        // Resumes plain string reads after the two lists, matching user_status immediately
        // following mate_info on the write side.
        this.user_status = in.readString();
        this.is_mate_sender = in.readString();
        this.certify_type = in.readString();
        this.p_real_name = in.readString();
        this.p_id_card_num = in.readString();
        this.has_ad = in.readString();
        this.ad_img = in.readString();
        this.ad_url = in.readString();
        this.ad_type = in.readString();
        this.ad_content = in.readString();
        this.is_friend = in.readString();
        this.my_day_left_mate_counts = in.readString();
        this.news_counts = in.readString();
        this.cer_counts = in.readString();
        this.belief = in.readString();
        this.m_where = in.readString();
        this.family_env = in.readString();
        this.only_child = in.readString();
        this.blk_other_user_id = in.readString();
        this.is_friend_cer = in.readString();
        this.is_degree_cer = in.readString();
        this.is_house_cer = in.readString();
        this.is_car_cer = in.readString();
        this.is_job_cer = in.readString();
        this.is_income_cer = in.readString();
        this.mate_user_id = in.readString();
        this.attention_id = in.readString();
        this.is_recommend = in.readString();
        this.id_card_num = in.readString();
        this.phone = in.readString();
        // The final read pairs with the final write, so the stream is consumed exactly when the
        // two orders agree.
        this.wechat_num = in.readString();
    }

    /**
     * Android finds a Parcelable's factory through this public static field named CREATOR;
     * renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which owns the read order.
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new UserBean[size];
        }
    };
}
